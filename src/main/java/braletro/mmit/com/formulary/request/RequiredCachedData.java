/*
 * Downloads a fixed series of reference lists one at a time and saves each into Realm through
 * RealmUtils. Once every list is saved, it records completion in shared preferences and sends a
 * broadcast. The constructor makes this object both the response listener of its Request base and
 * the save callback of its RealmUtils, then starts with a product request of type 1. Each
 * successResponse passes the list to saveCachedDataToRealm, whose callback objectSavedToRealm asks
 * for the next pending entry, so requests run strictly one after another.
 */
package braletro.mmit.com.formulary.request;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;

import braletro.mmit.com.formulary.Interfaces.RealmListObject;
import braletro.mmit.com.formulary.Interfaces.RealmUtilsInterface;
import braletro.mmit.com.formulary.Interfaces.ResponseInterface;
import braletro.mmit.com.formulary.Utils.RealmUtils;
import braletro.mmit.com.formulary.model.CBSA;
import braletro.mmit.com.formulary.model.Channel;
import braletro.mmit.com.formulary.model.DrugListTier;
import braletro.mmit.com.formulary.model.FormularyNoteType;
import braletro.mmit.com.formulary.model.FormularyNotesPubliclyAvailable;
import braletro.mmit.com.formulary.model.Indication;
import braletro.mmit.com.formulary.model.NoteType;
import braletro.mmit.com.formulary.model.Parent;
import braletro.mmit.com.formulary.model.PayerApprovedChannelControllers;
import braletro.mmit.com.formulary.model.Plan;
import braletro.mmit.com.formulary.model.PlanType;
import braletro.mmit.com.formulary.model.Product;
import braletro.mmit.com.formulary.model.State;
import braletro.mmit.com.formulary.model.UnifiedTier;
import braletro.mmit.com.formulary.model.Zip;

public class RequiredCachedData extends Request implements ResponseInterface<RealmListObject<?>>, RealmUtilsInterface {

    /**
     * Queue of lists still to fetch; the order of this list is the order of the requests.
     */
    ArrayList<RequestDataModel> cacheDataModel = new ArrayList<>();
    RealmUtils realmUtils;

    public RequiredCachedData(Context context) {
        super(context);
        realmUtils = new RealmUtils();
        realmUtils.realmUtilsInterface = this;
        // This object registers for responses before any request is started below.
        responseInterface = this;

        cacheDataModel.add(new RequestDataModel(Channel.Channels.class));
        cacheDataModel.add(new RequestDataModel(Product.Products.class,2));
        cacheDataModel.add(new RequestDataModel(CBSA.CBSAs.class));
        cacheDataModel.add(new RequestDataModel(Product.Products.class,3));
        cacheDataModel.add(new RequestDataModel(DrugListTier.DrugListTiers.class));
        cacheDataModel.add(new RequestDataModel(NoteType.NoteTypes.class));
        cacheDataModel.add(new RequestDataModel(Parent.Parents.class));
        cacheDataModel.add(new RequestDataModel(Plan.Plans.class));

        cacheDataModel.add(new RequestDataModel(PlanType.PlanTypes.class));
        cacheDataModel.add(new RequestDataModel(State.States.class));
        cacheDataModel.add(new RequestDataModel(UnifiedTier.UnifiedTiers.class));

        cacheDataModel.add(new RequestDataModel(Zip.Zips.class));
        cacheDataModel.add(new RequestDataModel(PayerApprovedChannelControllers.ChannelControllers.class));
        cacheDataModel.add(new RequestDataModel(FormularyNoteType.FormularyNoteTypes.class));
        cacheDataModel.add(new RequestDataModel(Indication.Indications.class));
        cacheDataModel.add(new RequestDataModel(FormularyNotesPubliclyAvailable.FormularyNotesPubliclyAvailabilities.class));


        // The first request, for products of type 1, runs off the calling thread and is not itself
        // an entry in the queue.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                requestData(Product.Products.class, 1);
            }
        });

    }

    @Override
    public void successResponse(RealmListObject object) {
        if (object != null) {
          realmUtils.saveCachedDataToRealm(object);
        } else {
            Log.e("Object Error", "Null Object");
        }
    }

    // Marks the saved type as downloaded and requests the next pending one;
    // once nothing is pending, records completion and broadcasts it.
    @Override
    public <T> void objectSavedToRealm(T object) {
        for (RequestDataModel model : cacheDataModel) {
            // Matching is by exact class, so both Products entries match any saved product list.
            // Because the loop returns at the first pending entry, later duplicates are not marked
            // early. Trace: after the type 1 products are saved, Channels is requested. After
            // Channels, products of type 2 are requested. That save marks the entry at index 1,
            // then CBSAs is requested. After CBSAs, products of type 3 are still unmarked and are
            // requested.
            if (model.aClass == object.getClass()) {
                model.hasDownloaded = true;
            }
            if (!model.hasDownloaded) {
                requestData(model.aClass, model.drugTypeID);
                return;
            }
        }
        // This point is reached only after every entry has been marked downloaded.
        SharedPreferences prefs = mContext.getSharedPreferences("MMIT_Android_Pref", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("DidFinishDownload", true);
        editor.apply();
        // This writes to a second preference file; mode 0 is the same private mode used above.
        mContext.getSharedPreferences("wasFirstDownload", 0).edit().putBoolean("downloadKey", true).apply();

        Intent intent = new Intent("com.mmit-android.downloadComplete");
        mContext.sendBroadcast(intent);
    }

    private class RequestDataModel {

        boolean hasDownloaded = false;
        final Class aClass;
        /**
         * The value stays null for entries built with the one-argument constructor and is passed
         * to requestData as is.
         */
        Integer drugTypeID = null;

        RequestDataModel(Class aClass) {
            this.aClass = aClass;

        }

        RequestDataModel(Class aClass, Integer drugTypeID) {
            this.aClass = aClass;
            this.drugTypeID = drugTypeID;

        }
    }
}
