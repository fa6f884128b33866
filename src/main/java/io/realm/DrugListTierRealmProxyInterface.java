/*
 * Declares a realmGet$/realmSet$ pair for each of an int id and a String name.
 */
package io.realm;

public interface DrugListTierRealmProxyInterface {
    public int realmGet$DrugListTierId();
    public String realmGet$Name();
    public void realmSet$DrugListTierId(int value);
    public void realmSet$Name(String value);
}
