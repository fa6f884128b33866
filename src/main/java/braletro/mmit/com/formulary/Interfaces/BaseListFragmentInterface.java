/*
 * Callback that hands its implementer a search term entered as text.
 */
package braletro.mmit.com.formulary.Interfaces;

public interface BaseListFragmentInterface {

    void didEnterSearchTerm(String text);
}
