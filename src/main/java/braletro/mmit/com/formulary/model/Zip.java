/*
 * A Realm-stored postal code mapped to a state id and a CBSA id, keyed uniquely by the code, plus
 * a list wrapper tied to a remote path.
 */
package braletro.mmit.com.formulary.model;

import io.realm.RealmObject;
import io.realm.ZipRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;

import braletro.mmit.com.formulary.Interfaces.RealmListObject;
import braletro.mmit.com.formulary.Interfaces.RemoteData;

public class Zip extends RealmObject implements ZipRealmProxyInterface {


     /**
      * The code is held as an int, so a code written with a leading zero, such as 02110, is stored
      * as 2110. As the primary key, it must be unique among stored zips.
      */
     @PrimaryKey
     public int ZipCode;

    public String StateId;

    public int CBSAId;

    public Zip() {
        // Only an instance of a Realm proxy subclass takes this branch.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public int realmGet$ZipCode() {
        return ZipCode;
    }

    @Override
    public void realmSet$ZipCode(int zipCode) {
        ZipCode = zipCode;
    }

    @Override
    public String realmGet$StateId() {
        return StateId;
    }

    @Override
    public void realmSet$StateId(String stateId) {
        StateId = stateId;
    }

    @Override
    public int realmGet$CBSAId() {
        return CBSAId;
    }

    @Override
    public void realmSet$CBSAId(int cbsaId) {
        CBSAId = cbsaId;
    }


    @RemoteData("/Formulary/v1/Geographic/Zips")
    public static class Zips  implements RealmListObject<Zip> {

        public ArrayList<Zip> Zips;
        @Override
        public ArrayList<Zip> getList() {
            return Zips;
        }
    }

}
