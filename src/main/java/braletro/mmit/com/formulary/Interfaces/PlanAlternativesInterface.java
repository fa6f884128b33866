/*
 * Single success callback delivering PlanCoverages; it declares no failure path.
 */
package braletro.mmit.com.formulary.Interfaces;

import braletro.mmit.com.formulary.model.PlanCoverages;

public interface PlanAlternativesInterface {
    void onSuccess(PlanCoverages planCoverages);
}
