/*
 * Sends feedback as a text message through Request.mailGunPost. sendMessage builds the body with
 * generateMessage, which appends app, Android and device details and the FlurryUtils user label.
 * It then passes the raw response string on to the caller's listener.
 */
package braletro.mmit.com.formulary.Utils;

import android.content.Context;

import androidx.annotation.Nullable;

import braletro.mmit.com.formulary.Interfaces.MailGunResponseListener;
import braletro.mmit.com.formulary.request.Request;

public class MailgunHandler {


    Context mContext;

    public MailgunHandler(Context context) {
        mContext = context;
    }

    public void sendMessage(String subject, String comments, @Nullable String name, @Nullable String email, final MailGunResponseListener responseListener) {


        Request request = new Request(mContext);
        // The subject is sent both inside the body and as its own argument; the inner listener
        // only forwards the response string.
        request.mailGunPost(generateMessage(subject, comments, name, email), subject, new MailGunResponseListener() {
            @Override
            public void mailGunResponse(String strResponse) {

                responseListener.mailGunResponse(strResponse);

            }
        });

    }

    private String generateMessage(String subject, String comment, @Nullable String name, @Nullable String email) {

        // The From and Email lines appear only for non-null, non-empty values. Example: name "Ann"
        // with a null email gives a body starting "From: Ann\nSubject: ".
        String message = "";

        // Set Name
        if (name != null && !name.isEmpty()) {
            message = message + "From: " + name + "\n";
        }

        // Set Email
        if (email != null && !email.isEmpty()) {
            message = message + "Email: " + email + "\n";
        }

        // Set Subject
        message = message + "Subject: " + subject + "\n";

        // Set Comments
        message = message + "Comments: " + comment + "\n";

        // Set Application Version
        message = message + "App Version: " + ApplicationUtils.getVersionName(mContext) + "\n";

        message = message + "Android Version: " + ApplicationUtils.getAndroidVersion() + "\n";

        message = message + "Device: " + ApplicationUtils.getAndroidDevice() + "\n";

        // This is empty when the isHCP flag was never stored, which leaves the label with no
        // value.
        message = message + "User Type: " + FlurryUtils.userType(mContext) + "\n";

        return message;
    }

}
