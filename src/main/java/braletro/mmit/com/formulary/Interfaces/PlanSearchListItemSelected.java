/*
 * Callback passing the selected item as a plain Object, so implementers have to cast it.
 */
package braletro.mmit.com.formulary.Interfaces;

public interface PlanSearchListItemSelected {

    void itemSelected(Object object);
}
