/*
 * Defines a Realm object for a channel with a name and a sort value, keyed by ChannelId, and a
 * wrapper that exposes a channel list tied to a remote path.
 */
package braletro.mmit.com.formulary.model;

import io.realm.ChannelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;

import braletro.mmit.com.formulary.Interfaces.RealmListObject;
import braletro.mmit.com.formulary.Interfaces.RemoteData;

public class Channel extends RealmObject implements ChannelRealmProxyInterface {
    /**
     * This is the primary key, so each ChannelId names at most one stored Channel.
     */
    @PrimaryKey
    public int ChannelId;
    public String Name;
    public int Sort;

    public Channel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public int realmGet$ChannelId() {
        return ChannelId;
    }

    @Override
    public String realmGet$Name() {
        return Name;
    }

    @Override
    public int realmGet$Sort() {
        return Sort;
    }

    @Override
    public void realmSet$ChannelId(int channelId) {
        ChannelId = channelId;
    }

    @Override
    public void realmSet$Name(String name) {
        Name = name;
    }

    @Override
    public void realmSet$Sort(int sort) {
        Sort = sort;
    }

    /**
     * getList hands back the Channels field itself. The constructor sets that field to an empty
     * list, so it is not null unless something later assigns null.
     */
    @RemoteData("/Formulary/v1/Plans/Channels")
    public static class Channels implements RealmListObject<Channel> {
        @Override
        public ArrayList<Channel> getList() {
            return Channels;
        }

        public ArrayList<Channel> Channels;
        public Channels(){
            Channels = new ArrayList<>();
        }
    }
}
