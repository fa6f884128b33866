package braletro.mmit.com.formulary.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import braletro.mmit.com.formulary.FirstDownload;
import braletro.mmit.com.formulary.R;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    private static List<Map<String, String>> sent() {
        return FirstDownload.server().mailgunMessages();
    }

    /** The feedback screen as the main screen's menu opens it. */
    private ActivityController<FeedbackActivity> openFromMainMenu() {
        FirstDownload.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.btn_feedback);
        return Robolectric.buildActivity(FeedbackActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void aSubjectEmailAndCommentReachMailgunAndTheScreenThanksAndCloses() {
        int before = sent().size();
        ActivityController<FeedbackActivity> controller = openFromMainMenu();
        FeedbackActivity activity = controller.get();
        Button subject = activity.findViewById(R.id.subjectButton);
        assertEquals("Suggestion", subject.getText().toString());

        subject.performClick();
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The feedback screen is paused and stopped while the subject list is on top, as in the
        // running app.
        controller.pause().stop();
        SubjectActivity subjects = Robolectric.buildActivity(SubjectActivity.class, asked).setup().get();
        ListView list = subjects.findViewById(android.R.id.list);
        shadowOf(list).populateItems();
        assertEquals(4, list.getChildCount());
        // Row 1 of the four subjects is Question, which then replaces the default Suggestion.
        shadowOf(list).performItemClick(1);
        assertTrue(subjects.isFinishing());
        shadowOf(activity).receiveResult(asked, shadowOf(subjects).getResultCode(), shadowOf(subjects).getResultIntent());
        controller.restart().resume();
        assertEquals("Question", subject.getText().toString());

        // Submit stays disabled until the form is filled in.
        assertFalse(activity.findViewById(R.id.submitButton).isEnabled());
        type(activity, R.id.feedbackName, "Ann Lee");
        type(activity, R.id.feedbackEmailField, "ann@clinic.example");
        type(activity, R.id.feedbackComments, "Please add more plans.");
        activity.findViewById(R.id.submitButton).performClick();
        // Submitting first shows a sending dialog; a different latest dialog signals that the
        // reply has arrived.
        AlertDialog sending = latestDialog();
        assertEquals("Sending feedback...", shadowOf(sending).getTitle());

        FirstDownload.waitFor(() -> latestDialog() != sending);
        assertFalse(sending.isShowing());
        assertEquals("Thank you for your feedback!", shadowOf(latestDialog()).getTitle());
        // Exactly one message was sent. Its text lists the form's fields, the app and Android
        // versions and the device, with an empty user type.
        assertEquals(before + 1, sent().size());
        Map<String, String> mail = sent().get(before);
        assertEquals("Question", mail.get("subject"));
        assertEquals("From: Ann Lee\nEmail: ann@clinic.example\nSubject: Question\nComments: Please add more plans.\n"
                + "App Version: 1.5.5\nAndroid Version: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")\n"
                + "Device: " + Build.MANUFACTURER + " " + Build.MODEL + "\nUser Type: \n", mail.get("text"));

        // Advancing the clock two seconds runs the close the screen posted after thanking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();

        // The name and email were kept for the next visit.
        FeedbackActivity again = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // A fresh screen, opened with no intent, is filled in with the name and email from the
        // earlier send.
        assertEquals("Ann Lee", ((EditText) again.findViewById(R.id.feedbackName)).getText().toString());
        assertEquals("ann@clinic.example", ((EditText) again.findViewById(R.id.feedbackEmailField)).getText().toString());
    }

    @Test
    public void aBadOrMissingEmailBringsTheAlertFirstAndContinueSendsAnyway() {
        int before = sent().size();
        ActivityController<FeedbackActivity> controller = openFromMainMenu();
        // Recreated after the process was ended, the screen shows its form once.
        controller.recreate();
        FeedbackActivity activity = controller.get();
        // After recreation the frame holds one form, not a restored copy plus a new one.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.fragmentFrame)).getChildCount());
        // "ann@" counts as incomplete, so the alert comes up before anything is sent.
        type(activity, R.id.feedbackEmailField, "ann@");
        type(activity, R.id.feedbackComments, "Hard to find the plan search.");
        activity.findViewById(R.id.submitButton).performClick();
        AlertDialog alert = latestDialog();
        assertEquals("Email field incomplete", shadowOf(alert).getTitle());
        // The positive button only closes the alert so the email can be fixed; the count shows
        // nothing was sent.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(alert.isShowing());
        assertEquals(before, sent().size());

        // An empty email brings up the same alert.
        type(activity, R.id.feedbackEmailField, "");
        activity.findViewById(R.id.submitButton).performClick();
        AlertDialog second = latestDialog();
        assertEquals("Email field incomplete", shadowOf(second).getTitle());
        assertEquals(before, sent().size());
        // The negative button sends anyway.
        second.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        FirstDownload.waitFor(() -> sent().size() > before);
        // With no name and an empty email, the message starts at the Subject line, which is still
        // the default Suggestion.
        assertTrue(sent().get(before).get("text").startsWith("Subject: Suggestion\nComments: Hard to find the plan search.\n"));

        // Left while it thanks: the close due two seconds later finds the screen gone.
        FirstDownload.waitFor(() -> "Thank you for your feedback!".equals(shadowOf(latestDialog()).getTitle()));
        // The screen is destroyed while thanking, so the two-second close then runs against a
        // destroyed activity; the test only needs this to pass without an exception.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
