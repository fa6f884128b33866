/*
 * Defines a Realm object for one geographic area, keyed by CBSAId, and a list wrapper that ties
 * the area list to a remote path. isFavourits and setFavourits reach the favourite flag through
 * the realm accessors rather than the field.
 */
package braletro.mmit.com.formulary.model;

import io.realm.CBSARealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;

import braletro.mmit.com.formulary.Interfaces.RealmListObject;
import braletro.mmit.com.formulary.Interfaces.RemoteData;

public class CBSA extends RealmObject implements CBSARealmProxyInterface {
    public boolean isFavourits;
    /**
     * This is the primary key, so each CBSAId names at most one stored CBSA in a Realm.
     */
    @PrimaryKey
    public int CBSAId;
    public String Name;
    public int Population;
    public String ShortName;
    public boolean dnd;

    public CBSA() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Calls realmGet$isFavourits instead of reading the field, so a proxy subclass that overrides
     * the accessor supplies the value.
     */
    public boolean isFavourits() {
        return realmGet$isFavourits();
    }

    public void setFavourits(boolean favourits) {
        realmSet$isFavourits(favourits);
    }

    @Override
    public int realmGet$CBSAId() {
        return CBSAId;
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
    public String realmGet$ShortName() {
        return ShortName;
    }

    @Override
    public boolean realmGet$dnd() {
        return dnd;
    }

    @Override
    public boolean realmGet$isFavourits() {
        return isFavourits;
    }

    @Override
    public void realmSet$CBSAId(int cbsaId) {
        CBSAId = cbsaId;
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
    public void realmSet$ShortName(String shortName) {
        ShortName = shortName;
    }

    @Override
    public void realmSet$dnd(boolean dnd) {
        this.dnd = dnd;
    }

    @Override
    public void realmSet$isFavourits(boolean isFavourits) {
        this.isFavourits = isFavourits;
    }

    /**
     * Wraps the CBSA list for the path given in RemoteData. The constructor starts the list empty,
     * so getList returns an empty list rather than null when nothing assigns the field.
     */
    @RemoteData("/Formulary/v1/Geographic/CBSAs")
    public static class CBSAs implements RealmListObject<CBSA> {
        @Override
        public ArrayList<CBSA> getList() {
            return CBSAs;
        }

        public ArrayList<CBSA> CBSAs;
        public CBSAs(){
            CBSAs = new ArrayList<>();
        }
    }
}
