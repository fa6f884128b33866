/*
 * Removes duplicates from coverage and product lists by keying each item on its display name in a
 * HashMap and returning the map's values. Because of this, the returned lists come in HashMap
 * iteration order, not input order.
 */
package braletro.mmit.com.formulary.Utils;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;

import braletro.mmit.com.formulary.model.PlanCoverage;
import braletro.mmit.com.formulary.model.Product;

public class UniqueSet {

    /**
     * Keyed by varietyCoverageName. A later coverage with the same name overwrites an earlier one,
     * so the last one in the list is kept. A null name is a single valid HashMap key.
     */
    public static ArrayList<PlanCoverage> getUniquePlanCoverageSet(ArrayList<PlanCoverage> planList) {
        HashMap<String, PlanCoverage> byCoverageName =
                new HashMap<String, PlanCoverage>();
        for (int i = 0; i < planList.size(); i++) {

            PlanCoverage plan = planList.get(i);

            byCoverageName.put(plan.varietyCoverageName, plan);
        }

        return new ArrayList<PlanCoverage>(byCoverageName.values());
    }


    /**
     * Takes raw RealmResults and casts each element to Product. The key is the drug description,
     * or the drug name when the description is empty. Names and descriptions share one map, so a
     * name equal to another product's description collides with it.
     */
    public static ArrayList<Product> getUniqueProductsForResult(RealmResults results) {
        HashMap<String, Product> byShownName = new HashMap<String, Product>();

        for (int i = 0; i < results.size(); i++) {

            Product product = (Product) results.get(i);
//            If description is present then names are not considered
            if (product.realmGet$Drug().realmGet$Description().isEmpty()) {
                if (byShownName.containsKey(product.realmGet$Drug().realmGet$Name())) {
                    Product mExistingProduct = byShownName.get(product.realmGet$Drug().realmGet$Name());

                    // Among duplicates the lowest ProductId wins whatever the input order: for ids
                    // 12 and then 7 with the same description, 7 replaces 12.
                    if (product.realmGet$ProductId() < mExistingProduct.realmGet$ProductId()) {
                        byShownName.put(product.realmGet$Drug().realmGet$Name(), product);
                    }
                } else {

                    byShownName.put(product.realmGet$Drug().realmGet$Name(), product);
                }
            } else {
                if (byShownName.containsKey(product.realmGet$Drug().realmGet$Description())) {
                    Product mExistingProduct = byShownName.get(product.realmGet$Drug().realmGet$Description());

                    if (product.realmGet$ProductId() < mExistingProduct.realmGet$ProductId()) {
                        byShownName.put(product.realmGet$Drug().realmGet$Description(), product);
                    }
                } else {

                    byShownName.put(product.realmGet$Drug().realmGet$Description(), product);
                }
            }
        }

        // The result order is unspecified, so sort it afterwards if a stable order is needed.
        return new ArrayList<Product>(byShownName.values());
    }
}
