/*
 * Declares the getter and setter pairs for Parent's four stored fields: the string Name, the int
 * keys ParentId and ParentTypeId, and the string ShortName.
 */
package io.realm;

public interface ParentRealmProxyInterface {
    public String realmGet$Name();
    public void realmSet$Name(String value);
    public int realmGet$ParentId();
    public void realmSet$ParentId(int value);
    public int realmGet$ParentTypeId();
    public void realmSet$ParentTypeId(int value);
    public String realmGet$ShortName();
    public void realmSet$ShortName(String value);
}
