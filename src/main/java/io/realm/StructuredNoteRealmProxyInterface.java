/*
 * Realm accessor contract for a note tied to an indication, with realmGet$ and realmSet$ pairs for
 * its int id and its two string values.
 */
package io.realm;

public interface StructuredNoteRealmProxyInterface {
    public int realmGet$IndicationId();

    public void realmSet$IndicationId(int indicationId);

    public String realmGet$IndicationName();

    public void realmSet$IndicationName(String indicationName);

    public String realmGet$Note();

    public void realmSet$Note(String note);
}
