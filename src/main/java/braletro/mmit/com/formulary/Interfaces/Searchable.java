/*
 * Callback that passes a changed search term to its implementer.
 */
package braletro.mmit.com.formulary.Interfaces;

public interface Searchable {
    void onSearchTermChanged(String term);
}
