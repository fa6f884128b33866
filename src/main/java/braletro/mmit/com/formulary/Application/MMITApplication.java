/*
 * Runs once when the app process starts: it sets up Realm with schema version 7 and a migration,
 * wipes the database and a download flag the first time a marker preference is missing, makes that
 * configuration the default, then starts the download service and Flurry analytics. Realm.init has
 * to run before the configuration is built, and the wipe happens before the default is set and
 * before the download service starts.
 */
package braletro.mmit.com.formulary.Application;

import android.app.Application;
import android.content.SharedPreferences;

import com.flurry.android.FlurryAgent;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import braletro.mmit.com.formulary.BuildConfig;
import braletro.mmit.com.formulary.Utils.RealmMigation;
import braletro.mmit.com.formulary.Utils.StartDownloadService;

public class MMITApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        Realm.init(this.getApplicationContext());
        RealmMigation migration = new RealmMigation(this);


        // Realm uses the migration when an existing database file has a schema version lower than
        // 7.
        RealmConfiguration config = new RealmConfiguration.Builder().schemaVersion(7).migration(migration).build();

        SharedPreferences prefs = getSharedPreferences("MMIT_Android_Pref", 0);
        // Only the presence of the key is checked, so the stored value true is never read; once
        // written, the wipe does not repeat unless app data is cleared.
        if (!prefs.contains("VERSION_NAME")) {

            SharedPreferences.Editor editor = (getSharedPreferences("MMIT_Android_Pref", 0)).edit();
            editor.putBoolean("VERSION_NAME", true);
            editor.commit();

            // Deletes the database file for this configuration and then removes the saved download
            // key, so both are reset together.
            Realm.deleteRealm(config);
            SharedPreferences.Editor downloadEditor = (getSharedPreferences("wasFirstDownload", 0)).edit();
            downloadEditor.remove("downloadKey");
            downloadEditor.commit();

        }



        Realm.setDefaultConfiguration(config);

        StartDownloadService.StartDownloadService(this);

        // Create the Agent
        new FlurryAgent.Builder()
                .withLogEnabled(true)
                .build(this, BuildConfig.FlurryID);

    }


}
