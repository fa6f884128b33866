/*
 * Declares realmGet$/realmSet$ pairs for a state record; its id is text, unlike the numeric ids of
 * the other records.
 */
package io.realm;

public interface StateRealmProxyInterface {
    public String realmGet$Name();
    public void realmSet$Name(String value);
    public String realmGet$StateId();
    public void realmSet$StateId(String value);
    public int realmGet$Population();
    public void realmSet$Population(int value);
    public boolean realmGet$isFavourits();
    public void realmSet$isFavourits(boolean value);
}
