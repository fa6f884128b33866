/*
 * Lets an implementer expose its contents as an ArrayList of a RealmObject subtype T.
 */
package braletro.mmit.com.formulary.Interfaces;

import io.realm.RealmObject;

import java.util.ArrayList;

public interface RealmListObject<T extends RealmObject> {
    ArrayList<T> getList();
}
