package braletro.mmit.com.formulary.Interfaces;

import braletro.mmit.com.formulary.model.PlanCoverages;

/**
 * Callback that returns plan coverages when a coverage plan request succeeds.
 */
public interface CoveragePlanResponse {
    /**
     * Responsible for returning Plan Coverages
     * @param planCoverages plan Coverages object
     */
    void coveragePlanResponse (PlanCoverages planCoverages);
}
