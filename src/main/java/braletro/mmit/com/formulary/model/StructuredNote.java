/*
 * A Realm-stored note tied to an indication by id and name, with realmGet$/realmSet$ accessors for
 * the proxy interface and a list wrapper type for bulk handling. Unlike the State, UnifiedTier and
 * Zip wrappers, this wrapper carries no remote path annotation.
 */
package braletro.mmit.com.formulary.model;

import io.realm.RealmObject;
import io.realm.StructuredNoteRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;

import braletro.mmit.com.formulary.Interfaces.RealmListObject;

public class StructuredNote extends RealmObject implements StructuredNoteRealmProxyInterface {


    public int IndicationId;

    public String IndicationName;

    public String Note;

    public StructuredNote() {
        // Only an instance of a Realm proxy subclass runs the context injection; unmanaged
        // instances skip it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public int realmGet$IndicationId() {
        return IndicationId;
    }

    @Override
    public void realmSet$IndicationId(int indicationId) {
        IndicationId = indicationId;
    }

    @Override
    public String realmGet$IndicationName() {
        return IndicationName;
    }

    @Override
    public void realmSet$IndicationName(String indicationName) {
        IndicationName = indicationName;
    }

    @Override
    public String realmGet$Note() {
        return Note;
    }

    @Override
    public void realmSet$Note(String note) {
        Note = note;
    }


    public static class StructuredNotes  implements RealmListObject<StructuredNote> {

        /**
         * The list starts empty, so getList() does not return null unless the field is reassigned.
         */
        public ArrayList<StructuredNote> StructuredNotes = new ArrayList<>();

        @Override
        public ArrayList<StructuredNote> getList() {
            return StructuredNotes;
        }
    }
}
