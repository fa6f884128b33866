/*
 * Tests NewsActivity as opened by the main screen's info button after a product has been picked.
 * openNewsFromMain seeds the first download, answers the product request with a product id, taps
 * info, builds the news screen from the intent it started and waits for the screen's list adapter.
 * The tests then cover the list, opening an article in a WebView, sharing, cancelling twice, the
 * empty list, recreation and a German locale.
 */
package braletro.mmit.com.formulary.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import braletro.mmit.com.formulary.FirstDownload;
import braletro.mmit.com.formulary.R;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

    /** The main screen with the product chosen, its info button pressed: the news screen it opens. */
    private ActivityController<NewsActivity> openNewsFromMain(int productId) {
        FirstDownload.run();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.product).performClick();
        // The product button starts the search screen for a result; its intent is answered
        // directly with RESULT_OK and the product id, without building the search screen.
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK,
                new Intent().putExtra(ProductSearchActivity.EXTRA_RESULT_ID, productId));
        main.findViewById(R.id.btn_info).performClick();
        // The info button starts the news screen without asking for a result.
        Intent news = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), news.getComponent().getClassName());
        ActivityController<NewsActivity> controller = Robolectric.buildActivity(NewsActivity.class, news).setup();
        // The list view and its adapter appear only after the feed has loaded, so the wait checks
        // both.
        FirstDownload.waitFor(() -> controller.get().findViewById(android.R.id.list) != null
                && ((ListView) controller.get().findViewById(android.R.id.list)).getAdapter() != null);
        return controller;
    }

    private static String rowText(ListView list, int row, int id) {
        // Reads a child view, so the list must have been populated first.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheBrandsEntriesNewestFirstOpensOneSharesItAndCancelsBack() {
        NewsActivity activity = openNewsFromMain(1001).get();
        Menu menu = ((Toolbar) activity.findViewById(R.id.main_toolbar)).getMenu();
        assertEquals("Zentaril News", activity.getSupportActionBar().getTitle());
        // Share stays hidden while only the list is shown.
        assertFalse(menu.findItem(R.id.btn_share).isVisible());

        ListView list = activity.findViewById(android.R.id.list);
        shadowOf(list).populateItems();
        // Three entries for product 1001, the newest first, as the titles below show.
        assertEquals(3, list.getChildCount());
        assertEquals("Zentaril gains preferred status on two regional formularies", rowText(list, 0, R.id.newsTitleText));
        assertEquals("Study compares Zentaril and Clotavex in older adults", rowText(list, 1, R.id.newsTitleText));
        assertEquals("Zentaril 10 mg label update", rowText(list, 2, R.id.newsTitleText));
        // The description line shows the feed's summary text.
        assertEquals("Two regional plans moved Zentaril to a preferred tier...", rowText(list, 0, R.id.newsDescription));

        shadowOf(list).performItemClick(1);
        // Opening the article is applied through the main looper, so the looper is idled before
        // the WebView is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = activity.findViewById(R.id.news_webView);
        // The WebView loads the article URL of the tapped row.
        assertEquals("https://news.example/articles/zentaril-clotavex-study", shadowOf(web).getLastLoadedUrl());
        assertEquals("Study compares Zentaril and Clotavex in older adults", activity.getSupportActionBar().getTitle());
        // Share appears only once an article is open.
        assertTrue(menu.findItem(R.id.btn_share).isVisible());

        shadowOf(activity).clickMenuItem(R.id.btn_share);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share intent carries the article's URL as plain text.
        assertEquals("https://news.example/articles/zentaril-clotavex-study", share.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(activity).clickMenuItem(R.id.btn_cancel);
        shadowOf(Looper.getMainLooper()).idle();
        // The first cancel closes the article: the WebView is removed, and the title and share
        // item return to their list state.
        assertNull(activity.findViewById(R.id.news_webView));
        assertEquals("Zentaril News", activity.getSupportActionBar().getTitle());
        assertFalse(menu.findItem(R.id.btn_share).isVisible());
        assertFalse(activity.isFinishing());

        shadowOf(activity).clickMenuItem(R.id.btn_cancel);
        // A second cancel, with no article open, finishes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aBrandWithoutNewsShowsTheEmptyRow() {
        // Product 1002 has no news entries in the test data.
        NewsActivity activity = openNewsFromMain(1002).get();
        assertEquals("varopaban News", activity.getSupportActionBar().getTitle());
        ListView list = activity.findViewById(android.R.id.list);
        shadowOf(list).populateItems();
        assertEquals(1, list.getChildCount());
        // The empty list shows one row holding the no-results text, not zero rows.
        assertEquals(activity.getString(R.string.no_results), rowText(list, 0, R.id.no_results_view));

        // Left before the feed comes, the screen takes it quietly.
        Robolectric.buildActivity(NewsActivity.class, activity.getIntent()).create().start().stop().destroy();
        // Lets pending work run, so a feed that arrives after the second screen was destroyed is
        // delivered within this test.
        FirstDownload.letRun(1000);
    }

    @Test
    public void recreatedAfterTheProcessEndedTheScreenShowsTheListOnceAndTheOpenArticle() {
        ActivityController<NewsActivity> controller = openNewsFromMain(1001);
        shadowOf((ListView) controller.get().findViewById(android.R.id.list)).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        // recreate saves and restores the instance state, as happens after the process has ended.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = controller.get().findViewById(R.id.news_webView);
        // The article that was open before recreation is restored, and its URL is loaded again.
        assertEquals("https://news.example/articles/zentaril-preferred", shadowOf(web).getLastLoadedUrl());
        FirstDownload.waitFor(() -> ((ListView) controller.get().findViewById(android.R.id.list)).getAdapter() != null);
        // The list once, under the article.
        assertEquals(2, ((ViewGroup) controller.get().findViewById(R.id.newsFrameLayout)).getChildCount());
    }

    @Test
    @Config(qualifiers = "de")
    public void aDeviceInAnotherLanguageStillReadsTheFeedsDates() {
        ListView list = openNewsFromMain(1001).get().findViewById(android.R.id.list);
        shadowOf(list).populateItems();
        // Under the German locale the feed's dates are still read and sorted, so the newest title
        // stays at row 0.
        assertEquals("Zentaril gains preferred status on two regional formularies", rowText(list, 0, R.id.newsTitleText));
    }
}
