/*
 * Realm accessor contract for a unified tier, with getter and setter pairs for its int id, sort
 * and rank and for its string name and color.
 */
package io.realm;

public interface UnifiedTierRealmProxyInterface {
    public int realmGet$UnifiedTierId();

    public void realmSet$UnifiedTierId(int unifiedTierId);

    public String realmGet$Name();

    public void realmSet$Name(String name);

    public int realmGet$Sort();

    public void realmSet$Sort(int sort);

    public String realmGet$Color();

    public void realmSet$Color(String color);

    public int realmGet$Rank();

    public void realmSet$Rank(int rank);
}
