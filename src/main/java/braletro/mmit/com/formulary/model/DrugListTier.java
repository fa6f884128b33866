/*
 * Defines a Realm object for a drug list tier name keyed by DrugListTierId, and a wrapper that
 * exposes a list of tiers for a remote path.
 */
package braletro.mmit.com.formulary.model;

import io.realm.DrugListTierRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;

import braletro.mmit.com.formulary.Interfaces.RealmListObject;
import braletro.mmit.com.formulary.Interfaces.RemoteData;

public class DrugListTier extends RealmObject implements DrugListTierRealmProxyInterface {
    /**
     * This is the primary key, so each DrugListTierId maps to at most one stored tier.
     */
    @PrimaryKey
    public int DrugListTierId;
    public String Name;

    public DrugListTier() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public int realmGet$DrugListTierId() {
        return DrugListTierId;
    }

    @Override
    public String realmGet$Name() {
        return Name;
    }

    @Override
    public void realmSet$DrugListTierId(int drugListTierId) {
        DrugListTierId = drugListTierId;
    }

    @Override
    public void realmSet$Name(String name) {
        Name = name;
    }

    /**
     * The constructor starts the list empty, so getList returns an empty list, not null, until
     * something fills or replaces it.
     */
    @RemoteData("/Formulary/v1/Coverage/DrugListTiers")
    public static class DrugListTiers implements RealmListObject<DrugListTier> {
        @Override
        public ArrayList<DrugListTier> getList() {
            return DrugListTiers;
        }

        public ArrayList<DrugListTier> DrugListTiers;
        public DrugListTiers(){
            DrugListTiers = new ArrayList<>();
        }
    }
}
