/*
 * Holds a parent record (name, short name, id and type id) as a Realm object, plus a nested
 * Parents wrapper carrying a list of them under its remote path. The accessors pass straight
 * through to the fields on plain instances. A Realm proxy subclass overrides them, so the
 * constructor injects the proxy's context when the instance is one.
 */
package braletro.mmit.com.formulary.model;

import io.realm.ParentRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;

import braletro.mmit.com.formulary.Interfaces.RealmListObject;
import braletro.mmit.com.formulary.Interfaces.RemoteData;

public class Parent extends RealmObject implements ParentRealmProxyInterface {

    public String Name;
    public int ParentId;
    public int ParentTypeId;
    public String ShortName;

    public Parent() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$Name() {
        return this.Name;
    }

    @Override
    public int realmGet$ParentId() {
        return this.ParentId;
    }

    @Override
    public int realmGet$ParentTypeId() {
        return this.ParentTypeId;
    }

    @Override
    public String realmGet$ShortName() {
        return this.ShortName;
    }

    @Override
    public void realmSet$Name(String Name) {
        this.Name = Name;
    }

    @Override
    public void realmSet$ParentId(int ParentId) {
        this.ParentId = ParentId;
    }

    @Override
    public void realmSet$ParentTypeId(int ParentTypeId) {
        this.ParentTypeId = ParentTypeId;
    }

    @Override
    public void realmSet$ShortName(String ShortName) {
        this.ShortName = ShortName;
    }

    @RemoteData("/Formulary/v1/Parents")
    public static class Parents implements RealmListObject<Parent> {
        /**
         * Begins empty rather than null, so getList returns a usable list before anything fills
         * it.
         */
        public ArrayList<Parent> Parents = new ArrayList<>();

        @Override
        public ArrayList<Parent> getList() {
            return Parents;
        }
    }
}
