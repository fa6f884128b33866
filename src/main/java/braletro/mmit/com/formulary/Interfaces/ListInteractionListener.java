/*
 * Generic callback that reports a pressed list row by its position and its item of type T.
 */
package braletro.mmit.com.formulary.Interfaces;

public interface ListInteractionListener<T> {
    void onListItemPressed(int position, T item);
}
