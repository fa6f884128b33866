/*
 * Exercises MainActivity end to end under Robolectric: the first download, picking product,
 * location and channel through their own search screens, the controller list, the coverage pie
 * chart and legend, sorting, favourites and recreation. Each pick taps a grey-box view, and
 * openStarted captures the started intent in request and builds that screen from it. The test acts
 * on the screen, then back feeds the screen's result to the main screen. back must follow the
 * openStarted it answers, because request holds only the latest one.
 */
package braletro.mmit.com.formulary.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import braletro.mmit.com.formulary.FirstDownload;
import braletro.mmit.com.formulary.R;
import braletro.mmit.com.formulary.Utils.RealmUtils;
import braletro.mmit.com.formulary.model.Product;
import braletro.mmit.com.formulary.model.SortType;
import braletro.mmit.com.formulary.model.UnifiedTier;
import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Kept so the rotation test can apply configuration changes and recreation to the same screen.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * The latest request to start a screen for a result; each back pairs with the openStarted
     * before it.
     */
    private IntentForResult request;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // The screen waits for the first download's broadcast.
        assertEquals(View.VISIBLE, main.findViewById(R.id.download_progress).getVisibility());
        FirstDownload.run();
        // Idling the main looper lets the download's completion reach the screen before the
        // indicator is checked again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, main.findViewById(R.id.download_progress).getVisibility());
    }

    /** Taps a view of the main screen and opens the screen it started, as the system would. */
    private <T extends Activity> T open(int viewId, Class<T> screen) {
        main.findViewById(viewId).performClick();
        return openStarted(screen);
    }

    private <T extends Activity> T openStarted(Class<T> screen) {
        request = shadowOf(main).getNextStartedActivityForResult();
        // Checks that the tapped view started the expected screen before building it.
        assertEquals(screen.getName(), request.intent.getComponent().getClassName());
        // The started screen is built from the exact intent the main screen sent, so it sees the
        // same extras.
        return Robolectric.buildActivity(screen, request.intent).setup().get();
    }

    /** Hands the finished screen's result back to the main screen. */
    private void back(Activity screen) {
        // Only a finished screen has set its final result, so handing back an unfinished one would
        // test nothing.
        assertTrue(screen.isFinishing());
        // Delivers the result against the original intent, pairing it with its request as the
        // system would.
        shadowOf(main).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    static ListView list(Activity activity) {
        ListView list = activity.findViewById(android.R.id.list);
        // Populating lays out the rows so item clicks and child lookups find views.
        shadowOf(list).populateItems();
        return list;
    }

    static void type(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.search)).setText(text);
    }

    static List<String> names(ListView list, int textId) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built afresh from the adapter with no recycled view, so rows that would
            // be off screen are read too.
            View row = list.getAdapter().getView(i, null, list);
            // A missing row or text view gives null at that position, which keeps the result
            // aligned with adapter positions; the indexOf in pickAll relies on this.
            TextView text = row == null ? null : row.findViewById(textId);
            names.add(text == null ? null : text.getText().toString());
        }
        return names;
    }

    /** Picks the product found by the search term, Pennsylvania and Commercial through their screens. */
    private void pickAll(String productSearch) {
        ProductSearchActivity products = open(R.id.product, ProductSearchActivity.class);
        type(products, productSearch);
        // The first search result is taken, so the search term must put the wanted product first.
        shadowOf(list(products)).performItemClick(0);
        back(products);

        LocationSearchActivity locations = open(R.id.location, LocationSearchActivity.class);
        ListView states = list(locations);
        // Pennsylvania is found by its name, so the test does not depend on its position in the
        // state list.
        shadowOf(states).performItemClick(names(states, R.id.name).indexOf("Pennsylvania"));
        back(locations);

        ChannelActivity channels = open(R.id.channel, ChannelActivity.class);
        // Position 0 of the channel choices is expected to be Commercial, as the assertions after
        // pickAll show.
        shadowOf((ListView) channels.findViewById(R.id.radio_content_view)).performItemClick(0);
        back(channels);
    }

    /** The controller list once the coverage answer has filled it. */
    private List<String> controllers() {
        ListFragment fragment = (ListFragment) main.getSupportFragmentManager().findFragmentById(R.id.list_container);
        // The adapter is set only once the coverage answer arrives, so the names are read after it
        // appears.
        FirstDownload.waitFor(() -> fragment.getListAdapter() != null);
        return names(list(main), R.id.item_name);
    }

    /** The text the chart draws in its centre. */
    private String chartText() {
        View chart = main.findViewById(R.id.summaryCoveragePieChart);
        // Drawing into a canvas the size of the chart lets the shadow record each piece of text
        // the chart draws.
        Canvas canvas = new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        ShadowLegacyCanvas drawn = (ShadowLegacyCanvas) shadowOf(canvas);
        // The first recorded text is taken as the centre label; the result is null when the chart
        // drew no text.
        return drawn.getTextHistoryCount() == 0 ? null : drawn.getDrawnTextEvent(0).text;
    }

    /** The local store without the tier, as when the server has added one since the last download. */
    private static void forgetTier(int unifiedTierId) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Deletes by the UnifiedTierId field inside one write transaction, which Realm requires
        // for changes.
        realm.where(UnifiedTier.class).equalTo("UnifiedTierId", unifiedTierId).findAll().deleteAllFromRealm();
        realm.commitTransaction();
    }

    private void sortBy(SortType type) {
        shadowOf(main).clickMenuItem(R.id.btn_sort);
        SortActivity sort = openStarted(SortActivity.class);
        // The position in the sort list is the SortType's id.
        shadowOf((ListView) sort.findViewById(R.id.sort_list)).performItemClick(type.id);
        back(sort);
    }

    @Test
    public void pickingProductLocationAndChannelShowsControllersAndChart() {
        // "zen" must put Zentaril first in the product search results.
        pickAll("zen");

        assertEquals("Zentaril", ((TextView) main.findViewById(R.id.product)).getText().toString());
        assertEquals("Pennsylvania", ((TextView) main.findViewById(R.id.location)).getText().toString());
        assertEquals("Commercial", ((TextView) main.findViewById(R.id.channel)).getText().toString());
        // Most lives first: Northstar's two plans 730000, Bluewater 540000, Keystone 440000.
        assertEquals(Arrays.asList("Northstar Health", "Bluewater Rx", "Keystone Care Partners"), controllers());
        // Each controller's status, in the same order: Northstar Preferred, Bluewater Preferred
        // with Restrictions, Keystone Covered with Restrictions.
        assertEquals(Arrays.asList("Preferred", "Preferred with Restrictions", "Covered with Restrictions"),
                names(list(main), R.id.item_status));

        // The two Northstar plans, two Keystone plans and Bluewater's one.
        FirstDownload.waitFor(() -> main.findViewById(R.id.summaryCoveragePieChart) != null
                && !"No data".equals(chartText()));
        assertEquals("5 plans", chartText());
        GridView legend = main.findViewById(R.id.summary_legend);
        // One legend entry for each of the three statuses.
        assertEquals(3, legend.getAdapter().getCount());
        // 43% is Northstar's 730000 of 1710000 total lives (42.7%, rounded), so the legend weighs
        // statuses by lives; by its 2 of 5 plans it would be 40%.
        assertEquals("Preferred - 43%",
                ((TextView) legend.getAdapter().getView(0, null, legend).findViewById(R.id.legendText)).getText().toString());

        // A tier the local store lacks still has its slice and its legend entry, its percentage alone.
        forgetTier(2);
        // The old adapter is kept so the wait below can tell when the legend has been rebuilt.
        ListAdapter before = legend.getAdapter();
        // Picking the same channel again starts a fresh coverage load that sees the store without
        // tier 2.
        MainScreen.pick(main, R.id.channel, new Intent().putExtra(ChannelActivity.RESULT_EXTRA, 1));
        FirstDownload.waitFor(() -> legend.getAdapter() != before);
        assertEquals("5 plans", chartText());
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < legend.getAdapter().getCount(); i++)
            entries.add(((TextView) legend.getAdapter().getView(i, null, legend).findViewById(R.id.legendText)).getText().toString());
        // The missing tier's entry has an empty name, so it begins with the separator; on failure
        // the message lists every entry.
        assertTrue(entries.toString(), entries.stream().anyMatch(entry -> entry.startsWith(" - ")));
    }

    @Test
    public void sortByNameReordersTheControllers() {
        pickAll("zen");
        // Waits for the first controller list so the sort acts on loaded data.
        controllers();

        sortBy(SortType.NAME);

        assertEquals(Arrays.asList("Bluewater Rx", "Keystone Care Partners", "Northstar Health"), controllers());
        // The chosen sort is stored as the enum's name under this preference file and key.
        assertEquals(SortType.NAME.name(), main.getSharedPreferences("braletro.mmit.com.SortPreference", 0)
                .getString("braletro.mmit.com.sortType", null));
    }

    @Test
    public void sortByStatusOrdersByTheTiersSortNotByLives() {
        // "glu" picks a product whose controllers have different statuses, while the order by
        // lives stays the same as for Zentaril.
        pickAll("glu");
        assertEquals(Arrays.asList("Northstar Health", "Bluewater Rx", "Keystone Care Partners"), controllers());

        sortBy(SortType.STATUS);

        // Tier Sort: Preferred with Restrictions 2, Covered with Restrictions 4, Not Covered 5.
        assertEquals(Arrays.asList("Northstar Health", "Keystone Care Partners", "Bluewater Rx"), controllers());
        assertEquals(Arrays.asList("Preferred with Restrictions", "Covered with Restrictions", "Not Covered"),
                names(list(main), R.id.item_status));

        // A tier the local store lacks sorts last.
        forgetTier(2);
        sortBy(SortType.STATUS);
        // With tier 2 gone, Northstar's Preferred with Restrictions has no sort value, so
        // Northstar moves from first to last, while Keystone (4) and Bluewater (5) keep their
        // order.
        assertEquals(Arrays.asList("Keystone Care Partners", "Bluewater Rx", "Northstar Health"), controllers());
    }

    @Test
    public void starInTheGreyBoxMakesTheProductAFavourite() {
        pickAll("zen");
        main.findViewById(R.id.btn_star).performClick();

        // 1001 is the id of Zentaril, the product that "zen" picked.
        Product product = (Product) RealmUtils.getRealmObjects(Product.class).where().equalTo("ProductId", 1001).findFirst();
        // The star sets the flag on the stored Product row.
        assertTrue(product.realmGet$isFavorite());
    }

    @Test
    public void turningThePhoneKeepsTheGreyBoxAndTheControllers() {
        pickAll("zen");
        List<String> shown = controllers();

        // The landscape qualifier gives configurationChange a new configuration to apply.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        // The activity may be a new instance after the change, so main is read again.
        main = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Zentaril", ((TextView) main.findViewById(R.id.product)).getText().toString());
        assertEquals("Pennsylvania", ((TextView) main.findViewById(R.id.location)).getText().toString());
        assertEquals("Commercial", ((TextView) main.findViewById(R.id.channel)).getText().toString());
        // The controller list must come back unchanged and in the same order.
        assertEquals(shown, controllers());

        // Recreated after the process was ended, the screen starts afresh, with one grey box and list.
        controller.recreate();
        main = controller.get();
        // "Drug" is the product view's text before any pick, so the recreated screen kept no
        // choice.
        assertEquals("Drug", ((TextView) main.findViewById(R.id.product)).getText().toString());
        // One child in each container: recreation must not put a second grey box or list beside
        // the restored ones.
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.grey_box_container)).getChildCount());
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.list_container)).getChildCount());
    }
}
