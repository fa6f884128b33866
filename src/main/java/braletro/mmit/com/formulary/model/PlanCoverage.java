/*
 * Describes one plan's coverage of a product and turns its flags into restriction labels.
 * getRestrictions and getRestrictionsArray use the same order: PA, ST, QL, then Other. When
 * nothing applies, the text version returns "None" and the list version returns null. Other needs
 * both a FormularyNotesPubliclyAvailable record with OtherNotes set and bit 4 of NotesAvailable,
 * so each call queries Realm through getPubliclyAvailableNotes. compareTo orders coverages by the
 * names of their stored plans.
 */
package braletro.mmit.com.formulary.model;

import java.util.ArrayList;

import braletro.mmit.com.formulary.Utils.RealmUtils;

public class PlanCoverage implements Comparable<PlanCoverage> {

    /**
     * 1 << 4 is 16, so a NotesAvailable of 18 (16 + 2) has this bit set and a NotesAvailable of 2
     * does not.
     */
    private final int ON_BITMASK = 1 << 4;

    public int PlanTypeId;
    public int PlanId;
    public int ProductId;
    public int FormularyId;
    public int NoteId;
    public int FormularyTierId;
    public int FormularyUnifiedTierId;
    public int UnifiedTierId;
    public int DrugListTierId;
    public int NotesAvailable;
    public boolean IsGeneric;
    public boolean Variance;
    public boolean PriorAuthorization;
    public boolean StepTherapy;
    public boolean QuantityLimit;
    public boolean OverTheCounter;
    public boolean SpecialtyPharmacy;
    public boolean MedicalBenefit;
    public boolean DurableMedicalEquipment;
    public boolean ConditionalPriorAuthorization;
    public int ChannelId;
    public int ControllerId;
    public int MonthId;
    public int Lives;
    public String varietyCoverageName;

    //Used to show which formulary is this coverage from
    public boolean  showFormularyName = false;
    //Used to know if item is subData from other or is base info
    public boolean  isSubData = false;

    public boolean cellIsExpanded = false;

    public boolean isRecommenedAlternative = false;

    public void setLives(int live)
    {
        this.Lives = live;
    }

    /**
     * Adds ", " only when there is already text: ("", "PA") gives "PA", then ("PA", "ST") gives
     * "PA, ST". currentVal must not be null.
     */
    private String addRestriction(String currentVal, String value)
    {
        String restriction = "";
        if (!currentVal.isEmpty())
        {
            restriction += currentVal + ", ";
        }
        restriction += value;
        return restriction;
    }

    /**
     * With PriorAuthorization and QuantityLimit set and no Other note, this returns [PA, QL].
     */
    public ArrayList<String> getRestrictionsArray()
    {
        ArrayList<String> levels = new ArrayList<>();
        if (this.PriorAuthorization)
        {
            levels.add("PA");
        }
        if (this.StepTherapy)
        {
            levels.add("ST");
        }
        if (this.QuantityLimit)
        {
            levels.add("QL");
        }
        FormularyNotesPubliclyAvailable publiclyAvailableNotes = getPubliclyAvailableNotes(this.FormularyId);
        if (publiclyAvailableNotes != null && publiclyAvailableNotes.realmGet$OtherNotes()) {
            if ((this.NotesAvailable & ON_BITMASK) != 0)
                levels.add("Other");
        }
        // An empty list becomes null, so callers must check for null rather than for an empty
        // list.
        return levels.isEmpty() ? null : levels;
    }

    //Builds a comma separated list of restrictions, or "None" when there are none
    public String getRestrictions()
    {
        String levels = "";
        if (this.PriorAuthorization)
        {
            levels = addRestriction(levels, "PA");
        }
        if (this.StepTherapy)
        {
            levels = addRestriction(levels, "ST");
        }
        if (this.QuantityLimit)
        {
            levels = addRestriction(levels, "QL");
        }
        FormularyNotesPubliclyAvailable publiclyAvailableNotes = getPubliclyAvailableNotes(this.FormularyId);
        if (publiclyAvailableNotes != null && publiclyAvailableNotes.realmGet$OtherNotes()) {
            if ((this.NotesAvailable & ON_BITMASK) != 0)
                levels = addRestriction(levels, "Other");
        }
        // With PriorAuthorization and QuantityLimit set the text is "PA, QL"; with no flags and no
        // Other note it is "None".
        if (levels.isEmpty())
        {
            return "None";
        }
        return levels;
    }

    //Falls back to the default entry (FormularyId -1) when the formulary has none
    private FormularyNotesPubliclyAvailable getPubliclyAvailableNotes(int formularyId) {
        FormularyNotesPubliclyAvailable notes = RealmUtils.getRealmObjects(FormularyNotesPubliclyAvailable.class)
                .where()
                .equalTo("FormularyId", formularyId)
                .findFirst();
        if (notes != null) return notes;
        return RealmUtils.getRealmObjects(FormularyNotesPubliclyAvailable.class)
                .where()
                .equalTo("FormularyId", -1)
                .findFirst();
    }

    /**
     * Both plans are looked up by PlanId on every comparison, so a sort runs two queries per
     * comparison. If either plan is missing, the pair counts as equal.
     */
    @Override
    public int compareTo(PlanCoverage coverage) {

        Plan thisPlan = RealmUtils.getRealmObjects(Plan.class).where().equalTo("PlanId", this.PlanId).findFirst();
        Plan compPlan = RealmUtils.getRealmObjects(Plan.class).where().equalTo("PlanId", coverage.PlanId).findFirst();

        if(thisPlan != null && compPlan != null) {
            return thisPlan.realmGet$Name().compareTo(compPlan.realmGet$Name());
        }
        else {
            return 0;
        }
    }
}
