/*
 * Callback that delivers a Plan.Plans result to its implementer.
 */
package braletro.mmit.com.formulary.Interfaces;

import braletro.mmit.com.formulary.model.Plan;

public interface PlansResponseInterface {
    void plansResponse(Plan.Plans plans);
}
