/*
 * Wraps a list of PlanCoverage objects in one Serializable holder.
 */
package braletro.mmit.com.formulary.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PlanCoverages implements Serializable {
    public ArrayList<PlanCoverage> PlanCoverages;
}
