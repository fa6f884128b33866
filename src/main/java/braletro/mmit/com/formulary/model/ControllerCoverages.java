/*
 * Groups a statement with lists of controller, plan and summary coverage entries in one
 * serializable object.
 */
package braletro.mmit.com.formulary.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ControllerCoverages implements Serializable {
    public ArrayList<ControllerCoverage> ControllerCoverages;
    public String Statement;
    public ArrayList<PlanCoverage> PlanCoverages;
    public ArrayList<SummaryCoverage> SummaryCoverages;
}
