/*
 * Records which controller ids are approved for which channel ids, as Realm objects that each hold
 * one channel and controller pair. Gson maps the capitalised JSON keys onto the camelCase fields.
 * The nested ChannelControllers wrapper carries the whole list under the JSON key
 * ChannelControllers. There is no primary key, so the same pair can be stored more than once.
 */
package braletro.mmit.com.formulary.model;

import com.google.gson.annotations.SerializedName;

import io.realm.PayerApprovedChannelControllersRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;

import braletro.mmit.com.formulary.Interfaces.RealmListObject;
import braletro.mmit.com.formulary.Interfaces.RemoteData;

public class PayerApprovedChannelControllers extends RealmObject
        implements PayerApprovedChannelControllersRealmProxyInterface {

    @SerializedName("ChannelId")
    public int channelId;
    @SerializedName("ControllerId")
    public int controllerId;

    public PayerApprovedChannelControllers() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public int realmGet$channelId() {
        return channelId;
    }

    @Override
    public int realmGet$controllerId() {
        return controllerId;
    }

    @Override
    public void realmSet$channelId(int channelId) {
        this.channelId = channelId;
    }

    @Override
    public void realmSet$controllerId(int controllerId) {
        this.controllerId = controllerId;
    }

    @RemoteData("/FormularySearch/v1/Formularies/PayerApprovedChannelControllers")
    public static class ChannelControllers implements RealmListObject<PayerApprovedChannelControllers> {
        /**
         * Starts empty, so when the response lacks this key Gson leaves the initial list in place
         * and getList returns an empty list, not null.
         */
        @SerializedName("ChannelControllers")
        public ArrayList<PayerApprovedChannelControllers> payerApprovedChannelControllers = new ArrayList<>();

        @Override
        public ArrayList<PayerApprovedChannelControllers> getList() {
            return payerApprovedChannelControllers;
        }
    }
}
