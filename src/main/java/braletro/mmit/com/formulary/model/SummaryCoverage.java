/*
 * Read-only holder for a tier id with its percentage, lives and plan count; nothing in this class
 * sets them.
 */
package braletro.mmit.com.formulary.model;

public class SummaryCoverage {

    int UnifiedTierId;

    int Percentage;

    int Lives;

    int PlanCount;

    public int getUnifiedTierId() {
        return UnifiedTierId;
    }

    public int getPercentage() {
        return Percentage;
    }

    public int getLives() {
        return Lives;
    }

    public int getPlanCount() {
        return PlanCount;
    }
}
