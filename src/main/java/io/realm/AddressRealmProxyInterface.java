/*
 * Declares the get and set accessors of a Realm-backed address object, one realmGet$/realmSet$
 * pair per stored field, all of them String-typed.
 */
package io.realm;

public interface AddressRealmProxyInterface {
    public String realmGet$Address1();
    public String realmGet$Address2();
    public String realmGet$City();
    public String realmGet$Phone();
    public String realmGet$MemberPhone();
    public String realmGet$PriorAuthPhone();
    public String realmGet$StateId();
    public String realmGet$Zip();
    /**
     * Each setter mirrors a getter above with the same String type and in the same order, so a
     * field added here needs both halves.
     */
    public void realmSet$Address1(String value);
    public void realmSet$Address2(String value);
    public void realmSet$City(String value);
    public void realmSet$Phone(String value);
    public void realmSet$MemberPhone(String value);
    public void realmSet$PriorAuthPhone(String value);
    public void realmSet$StateId(String value);
    public void realmSet$Zip(String value);
}
