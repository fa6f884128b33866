/*
 * Serializable holder for one controller's lives, plan count, product, month and tier breakdowns.
 */
package braletro.mmit.com.formulary.model;

import java.io.Serializable;

public class ControllerCoverage implements Serializable {
    public int ControllerId;
    public int Lives;
    int MonthId;
    public UnifiedTierCC UnifiedTier;
    public int PlanCount;
    public int ProductId;
    DrugListTierCC DrugListTier;
}
