/*
 * Wraps a single News value in the field feed, which getFeed returns.
 */
package braletro.mmit.com.formulary.model;

public class NewsFeed {
    News feed;

    public News getFeed() {
        return feed;
    }
}
