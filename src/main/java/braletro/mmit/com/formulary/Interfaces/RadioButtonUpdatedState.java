/*
 * Callback that reports a new selection as an int identifying the selected item.
 */
package braletro.mmit.com.formulary.Interfaces;

public interface RadioButtonUpdatedState {
    void stateDidUpdate(int selectedItem);
}
