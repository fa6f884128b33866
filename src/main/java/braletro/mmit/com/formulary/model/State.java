/*
 * A Realm-stored record for one state, with an id, a name, a population and a favourite flag, plus
 * a list wrapper type tagged with a remote path. Each field has a realmGet$/realmSet$ pair from
 * the proxy interface. The isFavourits()/setFavourits pair goes through those accessors rather
 * than touching the field.
 */
package braletro.mmit.com.formulary.model;

import io.realm.RealmObject;
import io.realm.StateRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;

import braletro.mmit.com.formulary.Interfaces.RealmListObject;
import braletro.mmit.com.formulary.Interfaces.RemoteData;

public class State extends RealmObject implements StateRealmProxyInterface {


    public String StateId;

    public String Name;

    public int Population;

    public boolean isFavourits;

    public State() {
        // Only an instance of a Realm proxy subclass takes this branch and has its object context
        // injected; a plain new State() skips it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads and writes through the accessors, so a managed proxy uses its stored value.
     */
    public boolean isFavourits() {
        return realmGet$isFavourits();
    }

    public void setFavourits(boolean favourits) {
        realmSet$isFavourits(favourits);
    }

    @Override
    public String realmGet$StateId() {
        return StateId;
    }

    @Override
    public String realmGet$Name() {
        return Name;
    }

    @Override
    public int realmGet$Population() {
        return Population;
    }

    @Override
    public boolean realmGet$isFavourits() {
        return isFavourits;
    }

    @Override
    public void realmSet$StateId(String stateId) {
        StateId = stateId;
    }

    @Override
    public void realmSet$Name(String name) {
        Name = name;
    }

    @Override
    public void realmSet$Population(int population) {
        Population = population;
    }

    @Override
    public void realmSet$isFavourits(boolean isFavourits) {
        this.isFavourits = isFavourits;
    }

    @RemoteData("/Formulary/v1/Geographic/States")
    public static class States implements RealmListObject<State> {

       /**
        * This field has no initializer, so getList() returns null until the field is filled.
        */
       public ArrayList<State> States;
        @Override
        public ArrayList<State> getList() {
            return States;
        }
    }

}
