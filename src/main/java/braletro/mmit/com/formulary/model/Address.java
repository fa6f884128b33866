/*
 * Holds a mailing address and its phone numbers as a Realm object. Each realmGet$ and realmSet$
 * method reads or writes the public field of the same name, which is how the class meets its proxy
 * interface.
 */
package braletro.mmit.com.formulary.model;

import io.realm.AddressRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class Address extends RealmObject implements AddressRealmProxyInterface {
    public String Address1;
    public String Address2;
    public String City;
    public String MemberPhone;
    public String Phone;
    public String PriorAuthPhone;
    public String StateId;
    public String Zip;

    /**
     * If the instance is a RealmObjectProxy subclass, the constructor asks it to inject its object
     * context. An Address built with new fails that check, so its fields simply start as null.
     */
    public Address() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Each accessor below touches only its own field, with no null check or trimming, so a stored
     * null comes back as null.
     */
    @Override
    public String realmGet$Address1() {
        return Address1;
    }

    @Override
    public String realmGet$Address2() {
        return Address2;
    }

    @Override
    public String realmGet$City() {
        return City;
    }

    @Override
    public String realmGet$MemberPhone() {
        return MemberPhone;
    }

    @Override
    public String realmGet$Phone() {
        return Phone;
    }

    @Override
    public String realmGet$PriorAuthPhone() {
        return PriorAuthPhone;
    }

    @Override
    public String realmGet$StateId() {
        return StateId;
    }

    @Override
    public String realmGet$Zip() {
        return Zip;
    }

    @Override
    public void realmSet$Address1(String address1) {
        Address1 = address1;
    }

    @Override
    public void realmSet$Address2(String address2) {
        Address2 = address2;
    }

    @Override
    public void realmSet$City(String city) {
        City = city;
    }

    @Override
    public void realmSet$MemberPhone(String memberPhone) {
        MemberPhone = memberPhone;
    }

    @Override
    public void realmSet$Phone(String phone) {
        Phone = phone;
    }

    @Override
    public void realmSet$PriorAuthPhone(String priorAuthPhone) {
        PriorAuthPhone = priorAuthPhone;
    }

    @Override
    public void realmSet$StateId(String stateId) {
        StateId = stateId;
    }

    @Override
    public void realmSet$Zip(String zip) {
        Zip = zip;
    }
}
