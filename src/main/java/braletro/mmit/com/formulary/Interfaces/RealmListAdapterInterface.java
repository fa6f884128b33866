/*
 * Callback reporting the selected item as an untyped RealmObject, which implementers have to cast.
 */
package braletro.mmit.com.formulary.Interfaces;

import io.realm.RealmObject;

public interface RealmListAdapterInterface {
     void itemSelected(RealmObject object);
}
