/*
 * Stores plan types as Realm records keyed by PlanTypeId, each with a name and a channel id, plus
 * a nested PlanTypes wrapper for a fetched list. The accessors read and write the fields on plain
 * instances, and a Realm proxy subclass overrides them.
 */
package braletro.mmit.com.formulary.model;

import io.realm.PlanTypeRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;

import braletro.mmit.com.formulary.Interfaces.RealmListObject;
import braletro.mmit.com.formulary.Interfaces.RemoteData;

public class PlanType extends RealmObject implements PlanTypeRealmProxyInterface {

    /**
     * Realm keeps PlanTypeId unique, so it cannot hold two PlanType records with the same id.
     */
    @PrimaryKey
    public int PlanTypeId;
    public String Name;
    /**
     * This field is package-private, unlike the others; code outside this package reaches it
     * through realmGet$ChannelId.
     */
    int  ChannelId;

    public PlanType() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public int realmGet$ChannelId() {
        return this.ChannelId;
    }

    @Override
    public String realmGet$Name() {
        return this.Name;
    }

    @Override
    public int realmGet$PlanTypeId() {
        return PlanTypeId;
    }

    @Override
    public void realmSet$ChannelId(int ChannelId) {
        this.ChannelId = ChannelId;
    }

    @Override
    public void realmSet$Name(String Name) {
        this.Name = Name;
    }

    @Override
    public void realmSet$PlanTypeId(int PlanTypeId) {
        this.PlanTypeId = PlanTypeId;
    }

    @RemoteData("/Formulary/v1/Plans/PlanTypes")
    public static class PlanTypes implements RealmListObject<PlanType> {
        public ArrayList<PlanType> PlanTypes;

        @Override
        public ArrayList<PlanType> getList() {
            return PlanTypes;
        }
    }

}
