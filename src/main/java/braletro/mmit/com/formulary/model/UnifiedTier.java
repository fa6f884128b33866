/*
 * A Realm-stored tier with an id, rank, colour, name and sort value, keyed uniquely by
 * UnifiedTierId, plus a list wrapper tied to a remote path. Each field has a realmGet$/realmSet$
 * pair, and getColor() turns the stored colour into a display string.
 */
package braletro.mmit.com.formulary.model;

import io.realm.RealmObject;
import io.realm.UnifiedTierRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;

import braletro.mmit.com.formulary.Interfaces.RealmListObject;
import braletro.mmit.com.formulary.Interfaces.RemoteData;

public class UnifiedTier extends  RealmObject implements UnifiedTierRealmProxyInterface {

    /**
     * Prefixes the stored value with "#", so a stored "1A2B3C" gives "#1A2B3C". A null colour
     * gives "#null" by string concatenation.
     */
    public String getColor() {
        return "#"+Color;
    }

    /**
     * As the Realm primary key, this id must differ for every stored tier.
     */
    @PrimaryKey
    int UnifiedTierId;

    int Rank;

    String Color;

    public String Name;

    public int Sort;

    public UnifiedTier() {
        // Only an instance of a Realm proxy subclass takes this branch.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public int realmGet$UnifiedTierId() {
        return UnifiedTierId;
    }

    @Override
    public void realmSet$UnifiedTierId(int unifiedTierId) {
        UnifiedTierId = unifiedTierId;
    }

    @Override
    public String realmGet$Name() {
        return Name;
    }

    @Override
    public void realmSet$Name(String name) {
        Name = name;
    }

    @Override
    public int realmGet$Sort() {
        return Sort;
    }

    @Override
    public void realmSet$Sort(int sort) {
        Sort = sort;
    }

    @Override
    public String realmGet$Color() {
        return Color;
    }

    @Override
    public void realmSet$Color(String color) {
        Color = color;
    }

    @Override
    public int realmGet$Rank() {
        return Rank;
    }

    @Override
    public void realmSet$Rank(int rank) {
        Rank = rank;
    }


    @RemoteData("/Formulary/v1/Coverage/UnifiedTiers")
    public static class UnifiedTiers  implements RealmListObject<UnifiedTier> {

        public ArrayList<UnifiedTier> UnifiedTiers;
        @Override
        public ArrayList<UnifiedTier> getList() {
            return UnifiedTiers;
        }
    }
}
