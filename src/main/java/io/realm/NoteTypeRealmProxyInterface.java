/*
 * Declares the getter and setter pairs for an integer NoteTypeId and a string Name.
 */
package io.realm;

public interface NoteTypeRealmProxyInterface {
    public int realmGet$NoteTypeId();
    public void realmSet$NoteTypeId(int value);
    public String realmGet$Name();
    public void realmSet$Name(String value);
}
