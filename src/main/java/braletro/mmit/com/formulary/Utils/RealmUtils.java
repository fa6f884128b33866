/*
 * Reads and writes Realm model objects, opening the default Realm in each method. Writes run
 * between beginTransaction and commitTransaction. The favorite and recent updates look up the
 * stored object by its id and change it inside that same transaction. Reads return live
 * RealmResults. saveCachedDataToRealm is the only instance method, and it reports through
 * realmUtilsInterface, which must be assigned first.
 */
package braletro.mmit.com.formulary.Utils;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.Date;

import braletro.mmit.com.formulary.Interfaces.RealmListObject;
import braletro.mmit.com.formulary.Interfaces.RealmUtilsInterface;
import braletro.mmit.com.formulary.model.CBSA;
import braletro.mmit.com.formulary.model.PlanFavorites;
import braletro.mmit.com.formulary.model.Product;
import braletro.mmit.com.formulary.model.State;

public class RealmUtils {

    /**
     * Must be set before saveCachedDataToRealm is called; while it is null, that method logs an
     * error and saves nothing.
     */
    public RealmUtilsInterface realmUtilsInterface;

    public RealmUtils() {
    }

    /**
     * Writes every element of getList() in one transaction, inserting new rows and updating those
     * whose primary key already exists. It then hands the original wrapper to objectSavedToRealm.
     */
    public <T extends RealmListObject> void  saveCachedDataToRealm(@NonNull T realmObject) {

        if(realmUtilsInterface == null) {

            Log.e("Interface Error", "realmUtilsInterface not implemented");
            return;

        }

        Realm realm = Realm.getDefaultInstance();

        realm.beginTransaction();

        realm.copyToRealmOrUpdate(realmObject.getList());

        realm.commitTransaction();

        realmUtilsInterface.objectSavedToRealm(realmObject);

    }

    /**
     * copyToRealm only inserts; unlike copyToRealmOrUpdate, it does not merge with a stored row
     * that has the same primary key.
     */
    public static <T extends RealmObject> void saveDataToRealm(@NonNull T realmObject) {

        final Realm realm = Realm.getDefaultInstance();

        // execute a transaction
        realm.beginTransaction();

        realm.copyToRealm(realmObject);
        realm.commitTransaction();

    }

    /**
     * The live RealmResults is tied to the Realm opened here, so it must be read on the same
     * thread.
     */
    public static <T extends RealmObject> RealmResults<T> getRealmObjects(@NonNull Class<T> realmObjectClass) {

        Realm realm = Realm.getDefaultInstance();

        RealmResults<T> realmObjects = realm.where(realmObjectClass).findAll();

        return realmObjects;

    }

    /**
     * The class must have an isFavourits field; the migration adds it only to CBSA and State.
     */
    public static <T extends RealmObject> RealmResults<T> getRealmObjectsStatesFavs(@NonNull Class<T> realmObjectClass) {

        Realm realm = Realm.getDefaultInstance();

        RealmResults<T> realmObjects = realm.where(realmObjectClass)
                .equalTo("isFavourits", true)
                .findAll();

        return realmObjects;

    }

    /**
     * A null State is ignored. Otherwise the stored State with the same StateId gets its flag set
     * inside the transaction, and the commit persists it.
     */
    public static void updateStateForFavorite(boolean isFavorite, @Nullable State object){
        if(object == null) return;
        Realm realm = Realm.getDefaultInstance();
        // execute a transaction
        realm.beginTransaction();

        State newObject = realm.where(State.class).equalTo("StateId",object.realmGet$StateId() ).findFirst();
        newObject.setFavourits(isFavorite);

        realm.copyToRealm(newObject);
        realm.commitTransaction();

    }

    /**
     * Same steps as updateStateForFavorite, matched on CBSAId.
     */
    public static void updateRegionForFavorite(boolean isFavorite, @Nullable CBSA object){
        if(object == null) return;
        Realm realm = Realm.getDefaultInstance();
        // execute a transaction
        realm.beginTransaction();

        CBSA newObject = realm.where(CBSA.class).equalTo("CBSAId",object.realmGet$CBSAId() ).findFirst();
        newObject.setFavourits(isFavorite);

        realm.copyToRealm(newObject);
        realm.commitTransaction();

    }

    /**
     * Same pattern, matched on ProductId; it sets only the favorite flag.
     */
    public static void updateProductForFavorite(boolean isFavorite, @Nullable Product object){
        if(object == null) return;
        Realm realm = Realm.getDefaultInstance();
        // execute a transaction
        realm.beginTransaction();

        Product newProduct = realm.where(Product.class).equalTo("ProductId",object.realmGet$ProductId() ).findFirst();
        newProduct.setFavorite(isFavorite);

        realm.copyToRealm(newProduct);
        realm.commitTransaction();
    }

    /**
     * object must not be null. recentDate is stamped with the current time whether isRecent is
     * true or false.
     */
    public static void updateProductForRecent(boolean isRecent, Product object){
        Realm realm = Realm.getDefaultInstance();
        // execute a transaction
        realm.beginTransaction();
        Product newProduct = realm.where(Product.class).equalTo("ProductId",object.realmGet$ProductId() ).findFirst();
        newProduct.setRecent(isRecent);
        newProduct.setRecentDate(new Date());
        realm.copyToRealmOrUpdate(newProduct);
        realm.commitTransaction();
    }

    /**
     * A null StateId deletes every favorite for that PlanId, ignoring ChannelId. Otherwise only
     * rows matching all three values are deleted. Example: (7, null, 2) removes every favorite of
     * plan 7.
     */
    public static void removePlanFavorite(int PlanId, @Nullable String StateId, int ChannelId){
        Realm realm = Realm.getDefaultInstance();
        RealmResults<PlanFavorites> plans;
        // execute a transaction
        realm.beginTransaction();
        if (StateId == null){
            plans = realm.where(PlanFavorites.class).equalTo("PlanId", PlanId).findAll();
        }else{
            plans = realm.where(PlanFavorites.class).equalTo("PlanId", PlanId).equalTo("StateId", StateId).equalTo("ChannelId", ChannelId).findAll();
        }
        plans.deleteAllFromRealm();
        realm.commitTransaction();
    }

    /**
     * Returns true when any PlanFavorites row matches planId and stateId; ChannelId plays no part.
     */
    public static boolean isPlanFavoritedForLocation(int planId, @Nullable String stateId){
        Realm realm = Realm.getDefaultInstance();
        PlanFavorites plan = realm.where(PlanFavorites.class).equalTo("PlanId", planId).equalTo("StateId", stateId).findFirst();

        realm.beginTransaction();
        boolean isFavoritedAtLocation = false;
        if(plan != null){
            isFavoritedAtLocation = true;
        }
        realm.commitTransaction();
        return isFavoritedAtLocation;
    }
}
