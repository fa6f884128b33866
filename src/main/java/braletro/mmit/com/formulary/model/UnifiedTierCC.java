/*
 * Serializable record of a tier id, percentage, lives and plan count.
 */
package braletro.mmit.com.formulary.model;

import java.io.Serializable;

public class UnifiedTierCC implements Serializable {


    public int UnifiedTierId;

    int Percentage;

    int Lives;

    int PlanCount;




}
