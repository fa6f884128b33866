/*
 * Pairs an alternative product's id with its drug details, read from the ProductId and Drug JSON
 * keys, and can look up the stored Product for that id.
 */
package braletro.mmit.com.formulary.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import braletro.mmit.com.formulary.Utils.RealmUtils;

public class ProductAlternative implements Serializable {

    @SerializedName("ProductId")
    private int productID;
    @SerializedName("Drug")
    private DrugAlternative drug;

    public int getProductID() {
        return productID;
    }

    public DrugAlternative getDrug() {
        return drug;
    }

    /**
     * Returns null when no stored Product has this id.
     */
    public Product getProduct() {
        return RealmUtils.getRealmObjects(Product.class).where().equalTo("ProductId", productID).findFirst();
    }
}
