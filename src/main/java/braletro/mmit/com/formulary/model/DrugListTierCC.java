/*
 * Holds one tier's share of coverage as an id, a percentage, lives and a plan count.
 */
package braletro.mmit.com.formulary.model;

public class DrugListTierCC {
    public int DrugListTierId;
    public int Lives;
    public int PlanCount;
    public int Percentage;
    /**
     * Arguments come in the order id, percentage, lives, planCount, which is not the order of the
     * fields.
     */
    public DrugListTierCC(int drugListTierId,int percentage,int lives,int planCount){
        this.DrugListTierId = drugListTierId;
        this.Percentage = percentage;
        this.Lives = lives;
        this.PlanCount = planCount;
    }
}
