/*
 * Callback that delivers product alternatives as a Product.Products result.
 */
package braletro.mmit.com.formulary.Interfaces;

import braletro.mmit.com.formulary.model.Product;

public interface ProductAlternativesInterface {
    void productAlternativesResponse(Product.Products products);
}
