package braletro.mmit.com.formulary.Interfaces;

import braletro.mmit.com.formulary.model.PlanCoverage;

/**
 * Passes the clicked plan coverage and whether its swap switch was on at the time.
 */
public interface RestrictionItemClickListener {
    /**
     *
     * @param planCoverage plan coverage object in adapter
     * @param swapIsChecked if the swap switch state its checked or not
     */
    void restrictionItemWasClicked(PlanCoverage planCoverage, boolean swapIsChecked);
}
