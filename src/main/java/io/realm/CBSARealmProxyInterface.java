/*
 * Declares realmGet$/realmSet$ accessor pairs for a Realm-backed record that mixes int, String and
 * boolean fields.
 */
package io.realm;

public interface CBSARealmProxyInterface {
    public int realmGet$CBSAId();
    public String realmGet$Name();
    public String realmGet$ShortName();
    /**
     * The primitive boolean and int types here can never hold null, unlike the String fields.
     */
    public boolean realmGet$dnd();
    public boolean realmGet$isFavourits();
    public int realmGet$Population();
    public void realmSet$CBSAId(int value);
    public void realmSet$Name(String value);
    public void realmSet$ShortName(String value);
    public void realmSet$dnd(boolean value);
    public void realmSet$isFavourits(boolean value);
    public void realmSet$Population(int value);
}
