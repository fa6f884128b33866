/*
 * Stores note types as Realm records keyed by NoteTypeId, with a nested NoteTypes wrapper that
 * holds a fetched list of them. The realmGet$/realmSet$ methods read and write the plain fields,
 * and a Realm-generated proxy subclass overrides them, which is why the constructor hands a proxy
 * its object context.
 */
package braletro.mmit.com.formulary.model;

import io.realm.NoteTypeRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;

import braletro.mmit.com.formulary.Interfaces.RealmListObject;
import braletro.mmit.com.formulary.Interfaces.RemoteData;

public class NoteType extends RealmObject implements NoteTypeRealmProxyInterface {

    /**
     * Realm keeps NoteTypeId unique among stored NoteType records, so a second record with the
     * same id cannot be stored beside the first.
     */
    @PrimaryKey
    public int NoteTypeId;
    public String Name;

    public NoteType() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public int realmGet$NoteTypeId() {
        return this.NoteTypeId;
    }

    @Override
    public String realmGet$Name() {
        return this.Name;
    }

    @Override
    public void realmSet$NoteTypeId(int NoteTypeId) {
        this.NoteTypeId = NoteTypeId;
    }

    @Override
    public void realmSet$Name(String Name) {
        this.Name = Name;
    }

    @RemoteData("/Formulary/v1/Notes/NoteTypes")
    public static class NoteTypes implements RealmListObject<NoteType> {
        /**
         * Starts as an empty list, so getList returns an empty list rather than null unless the
         * field is reassigned.
         */
        public ArrayList<NoteType> NoteTypes = new ArrayList<>();

        @Override
        public ArrayList<NoteType> getList() {
            return NoteTypes;
        }
    }
}
