/*
 * Wraps a NewsFeed in the field responseData, which getResponseData returns.
 */
package braletro.mmit.com.formulary.model;

public class NewsResponse {

    NewsFeed responseData;

    public NewsFeed getResponseData() {
        return responseData;
    }
}
