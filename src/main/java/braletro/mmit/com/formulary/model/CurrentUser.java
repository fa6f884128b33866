/*
 * Holds a user's name, company, four feature flags and a claim list. SerializedName binds each
 * field to its JSON key.
 */
package braletro.mmit.com.formulary.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CurrentUser {
    @SerializedName("Name")
    String name;
    @SerializedName("Company")
    String company;
    @SerializedName("SharingAvailable")
    boolean sharingAvailable;
    @SerializedName("TemplatesAvailable")
    boolean templatesAvailable;

    public String getName() {
        return name;
    }

    public String getCompany() {
        return company;
    }

    public boolean isSharingAvailable() {
        return sharingAvailable;
    }

    public boolean isTemplatesAvailable() {
        return templatesAvailable;
    }

    public boolean iseDetailingAvailable() {
        return eDetailingAvailable;
    }

    public boolean isPreCallPlanningAvailable() {
        return preCallPlanningAvailable;
    }

    public ArrayList<Claim> getClaims() {
        return claims;
    }

    /**
     * The lowercase e belongs to the JSON key eDetailingAvailable, so that key must be kept
     * exactly as written.
     */
    @SerializedName("eDetailingAvailable")
    boolean eDetailingAvailable;
    @SerializedName("PreCallPlanningAvailable")
    boolean preCallPlanningAvailable;
    @SerializedName("Claims")
    ArrayList<Claim> claims;

    /**
     * Starts claims as an empty list, so getClaims returns a list rather than null when the JSON
     * has no Claims key.
     */
    public CurrentUser(){
        claims = new ArrayList<>();
    }

}
