/*
 * Declares realmGet$/realmSet$ pairs for a plan type's numeric id, channel id and name.
 */
package io.realm;

public interface PlanTypeRealmProxyInterface {
    public int realmGet$PlanTypeId();
    public void realmSet$PlanTypeId(int value);
    public int realmGet$ChannelId();
    public void realmSet$ChannelId(int value);
    public String realmGet$Name();
    public void realmSet$Name(String value);
}
