/*
 * Holds one claim as a type and value pair, filled from the JSON keys Type and Value.
 */
package braletro.mmit.com.formulary.model;

import com.google.gson.annotations.SerializedName;

public class Claim {
    @SerializedName("Type")
    String type;
    @SerializedName("Value")
    String value;

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

}
