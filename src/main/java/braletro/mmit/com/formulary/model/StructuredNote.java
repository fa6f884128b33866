package braletro.mmit.com.formulary.model;

import io.realm.RealmObject;

import java.util.ArrayList;

import braletro.mmit.com.formulary.Interfaces.RealmListObject;

public class StructuredNote extends RealmObject {


    public int IndicationId;

    public String IndicationName;

    public String Note;


    public static class StructuredNotes  implements RealmListObject<StructuredNote> {

        public ArrayList<StructuredNote> StructuredNotes = new ArrayList<>();

        @Override
        public ArrayList<StructuredNote> getList() {
            return StructuredNotes;
        }
    }
}
