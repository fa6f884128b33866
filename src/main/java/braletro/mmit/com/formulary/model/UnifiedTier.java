package braletro.mmit.com.formulary.model;

import io.realm.RealmObject;

import java.util.ArrayList;

import braletro.mmit.com.formulary.Interfaces.RealmListObject;
import braletro.mmit.com.formulary.Interfaces.RemoteData;

public class UnifiedTier extends  RealmObject{

    /**
     * Adds the leading '#' to the stored value, e.g. Color "1A2B3C" gives "#1A2B3C"; a null Color
     * gives "#null".
     */
    public String getColor() {
        return "#"+Color;
    }

    int UnifiedTierId;

    int Rank;

    String Color;

    public String Name;

    public int Sort;


    @RemoteData("/Formulary/v1/Coverage/UnifiedTiers")
    public static class UnifiedTiers  implements RealmListObject<UnifiedTier> {

        public ArrayList<UnifiedTier> UnifiedTiers;
        @Override
        public ArrayList<UnifiedTier> getList() {
            return UnifiedTiers;
        }
    }
}
