/*
 * Declares realmGet$/realmSet$ accessor pairs for two int ids and a String name of a Realm-backed
 * record.
 */
package io.realm;

public interface FormularyNoteTypeRealmProxyInterface {
    public int realmGet$NoteSourceId();
    public int realmGet$FormularyId();
    public String realmGet$FormularyName();
    public void realmSet$NoteSourceId(int value);
    public void realmSet$FormularyId(int value);
    public void realmSet$FormularyName(String value);
}
