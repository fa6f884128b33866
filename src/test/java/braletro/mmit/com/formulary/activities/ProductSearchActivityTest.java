/*
 * Robolectric tests of the product search screen, which @Before fills with the first download's
 * data. open builds the screen with a previous-product id, where -1 means none. rows reads each
 * list row's name and, for rows without one, the heading prefixed with "# ". pickResult clicks a
 * row and returns the product id carried in the result. The tests cover starring into favourites
 * across recreation, recents, alternatives for a previously picked product, and the background
 * re-sort after the form toggle.
 */
package braletro.mmit.com.formulary.activities;

import static braletro.mmit.com.formulary.activities.MainActivityTest.list;
import static braletro.mmit.com.formulary.activities.MainActivityTest.names;
import static braletro.mmit.com.formulary.activities.MainActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import braletro.mmit.com.formulary.FirstDownload;
import braletro.mmit.com.formulary.R;

@RunWith(RobolectricTestRunner.class)
public class ProductSearchActivityTest {

    @Before
    public void download() {
        FirstDownload.run();
    }

    private ProductSearchActivity open(int prevProduct) {
        Intent intent = new Intent().putExtra(ProductSearchActivity.EXTRA_PREV_PRODUCT, prevProduct);
        return Robolectric.buildActivity(ProductSearchActivity.class, intent).setup().get();
    }

    /**
     * names gives per-position lists with null where a row lacks that view, so a null name marks a
     * heading row; for example, an empty search yields ["# Favorites", "# Recents"].
     */
    private static List<String> rows(Activity screen) {
        ListView list = list(screen);
        List<String> rows = names(list, R.id.item_name);
        List<String> headings = names(list, R.id.heading_text);
        for (int i = 0; i < rows.size(); i++)
            if (rows.get(i) == null)
                rows.set(i, "# " + headings.get(i));
        return rows;
    }

    private static int pickResult(ProductSearchActivity screen, int position) {
        shadowOf(list(screen)).performItemClick(position);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The default of -1 makes a result without an id fail the caller's assertion instead of
        // passing as 0.
        return shadowOf(screen).getResultIntent().getIntExtra(ProductSearchActivity.EXTRA_RESULT_ID, -1);
    }

    @Test
    public void searchAndStarPutsTheProductInFavourites() {
        ActivityController<ProductSearchActivity> controller = Robolectric.buildActivity(ProductSearchActivity.class,
                new Intent().putExtra(ProductSearchActivity.EXTRA_PREV_PRODUCT, -1)).setup();
        // Recreated after the process was ended, the screen shows its list once, and it answers.
        controller.recreate();
        ProductSearchActivity screen = controller.get();
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.frag_container)).getChildCount());
        assertEquals(Arrays.asList("# Favorites", "# Recents"), rows(screen));

        type(screen, "clo");
        assertEquals(Arrays.asList("Clotavex"), rows(screen));
        list(screen).getChildAt(0).findViewById(R.id.btn_star).performClick();
        type(screen, "");

        assertEquals(Arrays.asList("# Favorites", "Clotavex", "# Recents"), rows(screen));
        // Position 0 is the Favorites heading, so position 1 is the starred product.
        assertEquals(1003, pickResult(screen, 1));
    }

    @Test
    public void aPickedProductIsRecentAndReopensWithItsAlternatives() throws InterruptedException {
        ProductSearchActivity screen = open(-1);
        type(screen, "zen");
        assertEquals(1001, pickResult(screen, 0));

        ProductSearchActivity again = open(1001);
        // With 1001 as the previous product, its alternatives load asynchronously, so the test
        // waits for the brand alternative row.
        FirstDownload.waitFor(() -> rows(again).contains("Clotavex"));
        assertEquals(Arrays.asList("# Favorites", "# Recents", "Zentaril", "# Zentaril Generic Alternatives", "varopaban",
                "# Zentaril Brand Alternatives", "Clotavex"), rows(again));

        // The form's alternatives are sorted in the app's background queue, held until their answer is in:
        // the rows the list counts change only when the main thread tells it.
        CountDownLatch sorting = FirstDownload.hold();
        again.findViewById(R.id.form_state).performClick();
        FirstDownload.letRun(500);
        FirstDownload.release(sorting);
        ListView list = again.findViewById(android.R.id.list);
        assertEquals(list.getCount(), list.getAdapter().getCount());
        FirstDownload.waitFor(() -> rows(again).contains("varopaban Oral Tablet"));
        assertEquals(Arrays.asList("# Favorites", "# Recents", "Zentaril", "# Zentaril Generic Alternatives",
                "varopaban Oral Tablet", "# Zentaril Brand Alternatives", "Clotavex Oral Capsule", "Zentaril Oral Tablet"), rows(again));
    }
}
