/*
 * Single method through which an implementer receives a query string to update its queries with.
 */
package braletro.mmit.com.formulary.Interfaces;

public interface RealmFilterable {
    void updateQueries(String query);
}
