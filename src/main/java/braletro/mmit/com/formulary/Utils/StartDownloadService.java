/*
 * Starts the app's data download, or renews its token, depending on a flag kept in
 * SharedPreferences. If the "wasFirstDownload" preferences hold no "downloadKey" entry, it starts
 * RefreshCacheService; otherwise it asks Request for a token.
 */
package braletro.mmit.com.formulary.Utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import braletro.mmit.com.formulary.Services.RefreshCacheService;
import braletro.mmit.com.formulary.request.Request;

public class StartDownloadService {
    public static void StartDownloadService(Context context) {
        // Any exception is logged and swallowed, so a failed start never reaches the caller.
        try {

            // Mode 0 is Context.MODE_PRIVATE.
            SharedPreferences wasFirstDownloadKey = context.getSharedPreferences("wasFirstDownload", 0);
            if (!wasFirstDownloadKey.contains("downloadKey")) {
                context.startService(new Intent(context, RefreshCacheService.class));
            } else {
                new Request(context).token(null, null, null);
            }
        } catch (Exception e) {
            Log.v("mmit", "Exception mmit caught: " + e
                    .getMessage());
            e.printStackTrace();
        }
    }
}
