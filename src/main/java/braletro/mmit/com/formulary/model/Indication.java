/*
 * Defines a Realm object that pairs an indication id with a name, and a wrapper that exposes a
 * list of them for a remote path.
 */
package braletro.mmit.com.formulary.model;

import io.realm.IndicationRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;

import braletro.mmit.com.formulary.Interfaces.RealmListObject;
import braletro.mmit.com.formulary.Interfaces.RemoteData;

public class Indication extends RealmObject implements IndicationRealmProxyInterface {
    /**
     * This is not a primary key, so nothing stops two stored rows from sharing an IndicationId.
     */
    public int IndicationId;
    public String Name;

    /**
     * The object context is injected only when this is a RealmObjectProxy subclass.
     */
    public Indication() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public int realmGet$IndicationId() {
        return IndicationId;
    }

    @Override
    public String realmGet$Name() {
        return Name;
    }

    @Override
    public void realmSet$IndicationId(int indicationId) {
        IndicationId = indicationId;
    }

    @Override
    public void realmSet$Name(String name) {
        Name = name;
    }

    /**
     * getList returns the Indications field, which the constructor starts as an empty list.
     */
    @RemoteData("/Formulary/v1/Indications")
    public static class Indications implements RealmListObject<Indication> {
        @Override
        public ArrayList<Indication> getList() {
            return Indications;
        }

        public ArrayList<Indication> Indications;
        public Indications(){
            Indications = new ArrayList<>();
        }
    }
}
