/*
 * Realm accessor contract that links an int zip code to a string state id and an int CBSA id.
 */
package io.realm;

public interface ZipRealmProxyInterface {
    public int realmGet$ZipCode();

    public void realmSet$ZipCode(int zipCode);

    public String realmGet$StateId();

    public void realmSet$StateId(String stateId);

    public int realmGet$CBSAId();

    public void realmSet$CBSAId(int cbsaId);
}
