/*
 * Pairs a product with a plan coverage, exposed through getters and no setters. The constructor
 * stores both references as given, null included.
 */
package braletro.mmit.com.formulary.model;

public class CoverageVaries {
    Product product;
    PlanCoverage planCoverage;

    public CoverageVaries(Product product,PlanCoverage planCoverage){
        this.product = product;
        this.planCoverage = planCoverage;
    }

    public Product getProduct() {
        return product;
    }

    public PlanCoverage getPlanCoverage() {
        return planCoverage;
    }
}
