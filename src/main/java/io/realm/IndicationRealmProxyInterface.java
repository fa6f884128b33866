/*
 * Declares the getter and setter pairs for an integer IndicationId and a string Name.
 */
package io.realm;

public interface IndicationRealmProxyInterface {
    public int realmGet$IndicationId();
    public void realmSet$IndicationId(int value);
    public String realmGet$Name();
    public void realmSet$Name(String value);
}
