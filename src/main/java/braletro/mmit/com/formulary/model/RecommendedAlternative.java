/*
 * Lists the alternative products recommended for one plan, read from the PlanId and Products JSON
 * keys or built with the constructor.
 */
package braletro.mmit.com.formulary.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class RecommendedAlternative implements Serializable {

    @SerializedName("PlanId")
    private int planId;
    @SerializedName("Products")
    private ArrayList<ProductAlternative> products;

    public RecommendedAlternative(int planId, ArrayList<ProductAlternative> products) {
        this.planId = planId;
        // Keeps the caller's list itself, so later changes to that list show through getProducts.
        this.products = products;
    }

    public int getPlanId() {
        return planId;
    }

    public ArrayList<ProductAlternative> getProducts() {
        return products;
    }
}
