package braletro.mmit.com.formulary.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import braletro.mmit.com.formulary.Application.MMITApplication;
import braletro.mmit.com.formulary.FirstDownload;
import braletro.mmit.com.formulary.Interfaces.RealmUtilsInterface;
import braletro.mmit.com.formulary.listadapters.ProductListAdapter;
import braletro.mmit.com.formulary.listadapters.ProductSearchAdapter;
import braletro.mmit.com.formulary.model.CBSA;
import braletro.mmit.com.formulary.model.Plan;
import braletro.mmit.com.formulary.model.PlanFavorites;
import braletro.mmit.com.formulary.model.Product;
import braletro.mmit.com.formulary.model.State;
import io.realm.Case;
import io.realm.FieldAttribute;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmSchema;

@RunWith(RobolectricTestRunner.class)
public class RealmUtilsTest {

    /**
     * Robolectric's application, used as the adapters' context and, in the migration test, cast to
     * MMITApplication so its onCreate can be run again.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Looks up the first row whose int field key equals id, through the same RealmUtils query the
     * app uses, so the returned object is the managed row.
     */
    private static <T extends io.realm.RealmObject> T first(Class<T> type, String key, int id) {
        return RealmUtils.getRealmObjects(type).where().equalTo(key, id).findFirst();
    }

    /**
     * Takes Object because the adapters' getItem returns rows untyped, and reads through the Realm
     * accessors so managed rows give their stored values.
     */
    private static String brand(Object product) {
        return ((Product) product).realmGet$Drug().realmGet$Brand();
    }

    @Test
    public void savingAListReplacesRowsByKeyThenTellsTheListener() {
        // The download's states are New Jersey, Ohio and Pennsylvania, as the location screen
        // lists them. A count of three after saving PA therefore shows the saved row replaced the
        // one keyed PA instead of adding a fourth.
        FirstDownload.run();
        State pa = new State();
        pa.StateId = "PA";
        pa.Name = "Keystone State";
        State.States states = new State.States();
        states.States = new ArrayList<>(Arrays.asList(pa));
        final List<Object> saved = new ArrayList<>();
        RealmUtils realmUtils = new RealmUtils();
        // The listener is set on this instance only; saveCachedDataToRealm hands it the very
        // wrapper it was given once the save is done.
        realmUtils.realmUtilsInterface = new RealmUtilsInterface() {
            @Override
            public <T> void objectSavedToRealm(T t) {
                saved.add(t);
            }
        };

        realmUtils.saveCachedDataToRealm(states);

        assertEquals(3, RealmUtils.getRealmObjects(State.class).size());
        assertEquals("Keystone State", RealmUtils.getRealmObjects(State.class).where().equalTo("StateId", "PA").findFirst().realmGet$Name());
        // Exactly one callback, carrying the States wrapper itself rather than its rows.
        assertEquals(Arrays.asList((Object) states), saved);
    }

    @Test
    public void productFavouritesAndRecentsReachTheProductList() throws InterruptedException {
        FirstDownload.run();
        ProductListAdapter list = new ProductListAdapter(null, null, null, app);
        // With nothing starred or recent, the two rows are consistent with the list's two section
        // headings, which sit at positions 0 and 3 once both sections have entries.
        assertEquals(2, list.getCount());

        RealmUtils.updateProductForFavorite(true, first(Product.class, "ProductId", 1001));
        RealmUtils.updateProductForFavorite(true, first(Product.class, "ProductId", 1003));
        RealmUtils.updateProductForRecent(true, first(Product.class, "ProductId", 1004));
        // The pause makes 1001's recent mark later than 1004's, so newest first puts 1001
        // (Zentaril) at position 4 and 1004 (Glucorin) at position 5.
        Thread.sleep(5);
        RealmUtils.updateProductForRecent(true, first(Product.class, "ProductId", 1001));

        // Favourites by name, then recents newest first.
        assertEquals(6, list.getCount());
        // Favourites 1003 (Clotavex) and 1001 (Zentaril) sort by brand into positions 1 and 2.
        // Product 1001 is listed twice because it is both a favourite and a recent.
        assertEquals(Arrays.asList("Clotavex", "Zentaril", "Zentaril", "Glucorin"),
                Arrays.asList(brand(list.getItem(1)), brand(list.getItem(2)), brand(list.getItem(4)), brand(list.getItem(5))));

        // Unstarring 1003 drops Clotavex, so the count falls from 6 to 5 and Zentaril moves up to
        // position 1.
        RealmUtils.updateProductForFavorite(false, first(Product.class, "ProductId", 1003));
        assertEquals(5, list.getCount());
        assertEquals("Zentaril", brand(list.getItem(1)));
    }

    @Test
    public void planFavouritesArePerLocationAndRemovedByLocationAndChannelOrEverywhere() {
        FirstDownload.run();
        Plan plan = first(Plan.class, "PlanId", 701);
        // As PlanListFragment stores a starred plan of its list: the managed plan, the region, channel.
        RealmUtils.saveDataToRealm(new PlanFavorites(701, plan, "PA", "", "State", 1));
        // The same plan is starred a second time, under a region location keyed "1001", so it has
        // one favourite per location.
        RealmUtils.saveDataToRealm(new PlanFavorites(701, plan, "1001", "", "Region", 1));
        RealmUtils.saveDataToRealm(new PlanFavorites(702, first(Plan.class, "PlanId", 702), "PA", "", "State", 1));
        assertTrue(RealmUtils.isPlanFavoritedForLocation(701, "PA"));
        assertFalse(RealmUtils.isPlanFavoritedForLocation(701, "NJ"));
        // Storing favourites that point at the managed plan still leaves a single Plan row for
        // 701.
        assertEquals(1, RealmUtils.getRealmObjects(Plan.class).where().equalTo("PlanId", 701).findAll().size());

        // Removal matches location and channel together: channel 2 misses the PA favourite stored
        // with channel 1, while channel 1 removes it and leaves the region entry.
        RealmUtils.removePlanFavorite(701, "PA", 2);
        assertTrue(RealmUtils.isPlanFavoritedForLocation(701, "PA"));
        RealmUtils.removePlanFavorite(701, "PA", 1);
        assertFalse(RealmUtils.isPlanFavoritedForLocation(701, "PA"));
        assertTrue(RealmUtils.isPlanFavoritedForLocation(701, "1001"));

        // A null location with channel 0 removes every favourite of plan 701, yet plan 702's PA
        // favourite survives.
        RealmUtils.removePlanFavorite(701, null, 0);
        assertFalse(RealmUtils.isPlanFavoritedForLocation(701, "1001"));
        assertTrue(RealmUtils.isPlanFavoritedForLocation(702, "PA"));
    }

    @Test
    public void starredStatesAndRegionsAreTheFavouritesListed() {
        FirstDownload.run();
        // Only the key is set on this unmanaged State. The starred state still comes back named
        // Ohio, so the stored row keeps its downloaded fields.
        State ohio = new State();
        ohio.StateId = "OH";
        RealmUtils.updateStateForFavorite(true, ohio);
        RealmUtils.updateRegionForFavorite(true, first(CBSA.class, "CBSAId", 1003));

        // The same method serves both State and CBSA, returning only the rows that are starred.
        List<State> states = RealmUtils.getRealmObjectsStatesFavs(State.class);
        assertEquals(1, states.size());
        assertEquals("Ohio", states.get(0).realmGet$Name());
        List<CBSA> regions = RealmUtils.getRealmObjectsStatesFavs(CBSA.class);
        assertEquals(1, regions.size());
        assertEquals("Millbrook", regions.get(0).realmGet$ShortName());

        // Unstarring works on the row the favourites query returned, leaving no starred state.
        RealmUtils.updateStateForFavorite(false, states.get(0));
        assertEquals(0, RealmUtils.getRealmObjectsStatesFavs(State.class).size());
    }

    @Test
    public void brandSearchIgnoresCase() {
        FirstDownload.run();
        ProductSearchAdapter search = new ProductSearchAdapter(app, null);
        // A mixed-case prefix of the brand finds the single product 1001.
        search.addSearchTerm("zEN", 3);
        assertEquals(1, search.getCount());
        assertEquals(1001, search.getItem(0).realmGet$ProductId());
        search.addSearchTerm("taril", 3);
        // The adapter finds nothing for "taril", while the direct case-insensitive substring query
        // below finds four stored products containing it. The adapter's match is therefore
        // narrower than a plain substring test.
        assertEquals(0, search.getCount());
        assertEquals(4, RealmUtils.getRealmObjects(Product.class).where().contains("Drug.Brand", "TARIL", Case.INSENSITIVE).findAll().size());
    }

    @Test
    public void aStoreOfSchemaVersion3IsMigratedWhenTheAppStarts() {
        // The store an older version of the app left: its State and CBSA have no isFavourits.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().schemaVersion(2).build());
        // Opening an instance makes the configuration just set take effect, so the store is first
        // written at schema version 2.
        Realm.getDefaultInstance();
        // The move to version 3 defines Plan, State and CBSA without an isFavourits field, so the
        // application's own start must add it.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().schemaVersion(3).migration((realm, from, to) -> {
            realm.getSchema().create("Plan").addField("PlanId", int.class, FieldAttribute.PRIMARY_KEY);
            realm.getSchema().create("State").addField("StateId", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("Name", String.class).addField("Population", int.class);
            realm.getSchema().create("CBSA").addField("CBSAId", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("Name", String.class).addField("Population", int.class)
                    .addField("ShortName", String.class).addField("dnd", boolean.class);
        }).build());
        Realm.getDefaultInstance();

        ((MMITApplication) app).onCreate();

        // After onCreate, the default instance opens under the application's configuration. Its
        // schema shows the new classes, and isFavourits has been added to both State and CBSA.
        RealmSchema schema = Realm.getDefaultInstance().getSchema();
        assertTrue(schema.get("PlanFavorites") != null && schema.get("FormularyNotesPubliclyAvailable") != null);
        assertTrue(schema.get("State").hasField("isFavourits") && schema.get("CBSA").hasField("isFavourits"));
        // Migrated State rows start unstarred.
        assertEquals(0, RealmUtils.getRealmObjectsStatesFavs(State.class).size());
    }
}
