/*
 * Holds one alternative drug's id, type id and rank. They are read from the JSON keys DrugId,
 * DrugTypeId and Rank and exposed through read-only getters.
 */
package braletro.mmit.com.formulary.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DrugAlternative implements Serializable{
    @SerializedName("DrugId")
    int drugID;
    @SerializedName("DrugTypeId")
    int drugTypeId;
    @SerializedName("Rank")
    int rank;

    public int getDrugID() {
        return drugID;
    }

    public int getDrugTypeId() {
        return drugTypeId;
    }

    public int getRank() {
        return rank;
    }
}
