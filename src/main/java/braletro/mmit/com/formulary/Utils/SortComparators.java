/*
 * Comparators that order plan coverages, products and product alternatives for display, most of
 * them by looking up the related Realm record for each argument on every comparison. Coverages are
 * ordered by tier rank or by lives; products and alternatives are ordered by a text key chosen
 * from the drug's fields. Every lookup uses
 * RealmUtils.getRealmObjects(...).where().equalTo(...).findFirst(), so every compare call runs one
 * query per argument, and the records must already be stored for the order to be meaningful.
 */
package braletro.mmit.com.formulary.Utils;

import java.util.Comparator;

import braletro.mmit.com.formulary.model.Plan;
import braletro.mmit.com.formulary.model.PlanCoverage;
import braletro.mmit.com.formulary.model.Product;
import braletro.mmit.com.formulary.model.ProductAlternative;
import braletro.mmit.com.formulary.model.UnifiedTier;

public class SortComparators {

    /**
     * Orders coverages by the Sort rank of their UnifiedTier, ascending, so a tier with Sort 1
     * comes before a tier with Sort 3.
     */
    public static Comparator<PlanCoverage> planCoverageComparator = new Comparator<PlanCoverage>() {
        @Override
        public int compare(PlanCoverage lhs, PlanCoverage rhs) {

            UnifiedTier lhsTier = RealmUtils.getRealmObjects(
                    UnifiedTier.class).where().equalTo("UnifiedTierId", lhs.UnifiedTierId).findFirst();
            UnifiedTier rhsTier = RealmUtils.getRealmObjects(
                    UnifiedTier.class).where().equalTo("UnifiedTierId", rhs.UnifiedTierId).findFirst();

            // When either tier id has no stored UnifiedTier, the pair is reported as equal rather
            // than placed before or after.
            if (lhsTier == null || rhsTier == null) {

                return 0;
            } else {

                if (lhsTier.realmGet$Sort() > rhsTier.realmGet$Sort()) {
                    return 1;
                } else if (lhsTier.realmGet$Sort() < rhsTier.realmGet$Sort()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        }
    };

    /**
     * Orders by Lives, descending: the arguments are swapped in the compareTo, so 500 lives sorts
     * ahead of 200.
     */
    public static Comparator<PlanCoverage> livesSort = new Comparator<PlanCoverage>() {

        @Override
        public int compare(PlanCoverage lhs, PlanCoverage rhs) {

            return Integer.valueOf(rhs.Lives).compareTo(lhs.Lives);
        }
    };

    /**
     * Orders by Lives, descending, and breaks ties with the plan's formulary name, ascending and
     * ignoring case.
     */
    public static Comparator<PlanCoverage> livesSortWithFormulary = new Comparator<PlanCoverage>() {

        @Override
        public int compare(PlanCoverage lhs, PlanCoverage rhs) {
            int val = 0;
            // Plans are only looked up when the lives tie, so most comparisons need no query.
            if (rhs.Lives == lhs.Lives) {
                Plan lhsPlan = RealmUtils.getRealmObjects(
                        Plan.class).where().equalTo("PlanId", lhs.PlanId).findFirst();
                Plan rhsPlan = RealmUtils.getRealmObjects(
                        Plan.class).where().equalTo("PlanId", rhs.PlanId).findFirst();

                // Both formulary names are lower-cased first, so "Basic" and "basic" compare equal
                // and "alpha" comes before "Beta".
                val = lhsPlan.realmGet$Formulary().toLowerCase().compareTo(rhsPlan.realmGet$Formulary().toLowerCase());
            } else {
                val = Integer.valueOf(rhs.Lives).compareTo(lhs.Lives);
            }

            return val;

        }
    };

    /**
     * Sorts by drug description, ignoring case. A product whose description is empty is placed by
     * its drug name instead.
     */
    public static Comparator<ProductAlternative> sortProductAlternatives = new Comparator<ProductAlternative>() {
        @Override
        public int compare(ProductAlternative productAlternative, ProductAlternative productAlternative2) {

            // Each alternative carries only a product id, so the product is fetched to reach its
            // drug's description and name.
            Product product1 = RealmUtils.getRealmObjects(Product.class).where()
                    .equalTo("ProductId", productAlternative.getProductID()).findFirst();
            Product product2 = RealmUtils.getRealmObjects(Product.class).where()
                    .equalTo("ProductId", productAlternative2.getProductID()).findFirst();


            String productAltLhsName = product1.realmGet$Drug().realmGet$Description().isEmpty()
                    ? product1.realmGet$Drug().realmGet$Name() : product1.realmGet$Drug().realmGet$Description();
            String productAltRhsName = product2.realmGet$Drug().realmGet$Description().isEmpty()
                    ? product2.realmGet$Drug().realmGet$Name() : product2.realmGet$Drug().realmGet$Description();

            return productAltLhsName.toLowerCase().compareTo(productAltRhsName.toLowerCase());
        }
    };


    /**
     * Orders product ids held as decimal strings, for example map keys. Integer.parseInt throws
     * NumberFormatException on a key that is not a number.
     */
    public static Comparator<String> sortProductAlternativeKeySet = new Comparator<String>() {
        @Override
        public int compare(String lhs, String rhs) {

            Product lhsProduct = RealmUtils.getRealmObjects(
                    Product.class).where()
                    .equalTo("ProductId", Integer.parseInt(lhs)).findFirst();

            Product rhsProduct = RealmUtils.getRealmObjects(
                    Product.class).where()
                    .equalTo("ProductId", Integer.parseInt(rhs)).findFirst();

            // The first key is dose form, compared rhs against lhs, so it runs in reverse
            // alphabetical order: "Tablet" sorts before "Capsule".
            if (!rhsProduct.realmGet$Drug().realmGet$DoseForm().equals(lhsProduct.realmGet$Drug().realmGet$DoseForm())) {
                return rhsProduct.realmGet$Drug().realmGet$DoseForm().compareTo(lhsProduct.realmGet$Drug().realmGet$DoseForm());
            } else if (!rhsProduct.realmGet$Drug().realmGet$Strength().equals(lhsProduct.realmGet$Drug().realmGet$Strength())) {

                // Strength is read as its first number, so "10 mg" becomes 10.0 and "2.5mg" becomes
                // 2.5. The smaller strength sorts first; equal numbers fall back to the description.
                float rhsStrength = Product.strengthValue(rhsProduct.realmGet$Drug().realmGet$Strength());
                float lhsStrength = Product.strengthValue(lhsProduct.realmGet$Drug().realmGet$Strength());
                if (rhsStrength > lhsStrength) {
                    return -1;
                } else if (rhsStrength < lhsStrength) {
                    return 1;
                } else {
                    return rhsProduct.realmGet$Drug().realmGet$Description().compareTo(lhsProduct.realmGet$Drug().realmGet$Description());
                }
            } else {
                // Same dose form and same strength text: the description decides, also in reverse
                // order, because rhs is compared against lhs again.
                return rhsProduct.realmGet$Drug().realmGet$Description().compareTo(lhsProduct.realmGet$Drug().realmGet$Description());
            }
        }
    };

    /**
     * Sorts case-insensitively by each product's description, or by its brand when it has none, so
     * every product has one key and mixed lists keep a consistent order.
     */
    public static Comparator<Product> productAlphaSort = new Comparator<Product>() {
        @Override
        public int compare(Product product1, Product product2) {
            // Unlike sortProductAlternatives, the fallback for an empty description is the brand,
            // not the drug name.
            String key1 = product1.realmGet$Drug().realmGet$Description().isEmpty() ? product1.realmGet$Drug().realmGet$Brand() : product1.realmGet$Drug().realmGet$Description();
            String key2 = product2.realmGet$Drug().realmGet$Description().isEmpty() ? product2.realmGet$Drug().realmGet$Brand() : product2.realmGet$Drug().realmGet$Description();
            return key1.toLowerCase().compareTo(key2.toLowerCase());
        }
    };
}
