/*
 * Callback delivering a Product.Products batch with its page number, a boxed Integer that may be
 * null.
 */
package braletro.mmit.com.formulary.Interfaces;

import braletro.mmit.com.formulary.model.Product;

public interface ProductsListener {
    void didRecieveProducts(Product.Products products, Integer pageNumber);
}
