/*
 * Declares the getter and setter pairs for favorite-plan data. It holds an integer PlanId beside a
 * reference to a Plan object, three string location fields (StateId, StateName, LocationType) and
 * an integer ChannelId.
 */
package io.realm;

import braletro.mmit.com.formulary.model.Plan;

public interface PlanFavoritesRealmProxyInterface {
    public int realmGet$PlanId();
    public void realmSet$PlanId(int value);
    public Plan realmGet$PlanObject();
    public void realmSet$PlanObject(Plan value);
    public String realmGet$StateId();
    public void realmSet$StateId(String value);
    public String realmGet$StateName();
    public void realmSet$StateName(String value);
    public String realmGet$LocationType();
    public void realmSet$LocationType(String value);
    public int realmGet$ChannelId();
    public void realmSet$ChannelId(int value);
}
