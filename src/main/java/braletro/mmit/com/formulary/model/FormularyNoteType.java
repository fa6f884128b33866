/*
 * Defines a Realm object that links a formulary id and name to a note source id, and a wrapper
 * that exposes a list of them for a remote path. No field is a primary key, so repeated
 * FormularyId values stay as separate rows.
 */
package braletro.mmit.com.formulary.model;

import io.realm.FormularyNoteTypeRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;

import braletro.mmit.com.formulary.Interfaces.RealmListObject;
import braletro.mmit.com.formulary.Interfaces.RemoteData;

public class FormularyNoteType extends RealmObject implements FormularyNoteTypeRealmProxyInterface {
    public int FormularyId;
    public String FormularyName;
    public int NoteSourceId;

    /**
     * Only a RealmObjectProxy subclass has its object context injected. A plain instance starts
     * with both ids at 0 and FormularyName null.
     */
    public FormularyNoteType() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public int realmGet$FormularyId() {
        return FormularyId;
    }

    @Override
    public String realmGet$FormularyName() {
        return FormularyName;
    }

    @Override
    public int realmGet$NoteSourceId() {
        return NoteSourceId;
    }

    @Override
    public void realmSet$FormularyId(int formularyId) {
        FormularyId = formularyId;
    }

    @Override
    public void realmSet$FormularyName(String formularyName) {
        FormularyName = formularyName;
    }

    @Override
    public void realmSet$NoteSourceId(int noteSourceId) {
        NoteSourceId = noteSourceId;
    }

    /**
     * The list lives in a field named FormularyNoteSources, not FormularyNoteTypes. getList
     * returns that field, which the constructor starts as an empty list.
     */
    @RemoteData("/FormularySearch/v1/Formularies/FormularyNoteType")
    public static class FormularyNoteTypes implements RealmListObject<FormularyNoteType> {
        @Override
        public ArrayList<FormularyNoteType> getList() {
            return FormularyNoteSources;
        }

        public ArrayList<FormularyNoteType> FormularyNoteSources;
        public FormularyNoteTypes(){
            FormularyNoteSources = new ArrayList<>();
        }
    }
}
