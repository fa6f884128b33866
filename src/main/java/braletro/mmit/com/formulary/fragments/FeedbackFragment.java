/*
 * Collects feedback comments, a name and an email, and mails them with the checked CheckList
 * subject through MailgunHandler. The subject button shows the checked item's name, refreshed on
 * resume, and hands the choice of subject to the FeedbackFragmentInterface. The submit button is
 * enabled only while the comments field has text. Name and email are restored from shared
 * preferences when the view is built and written back on each pause. Submitting checks the email
 * and warns if it is missing or invalid, then shows a blocking sending dialog and answers the mail
 * callback with an error alert or a thank-you that closes the activity.
 */
package braletro.mmit.com.formulary.fragments;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import braletro.mmit.com.formulary.Interfaces.FeedbackFragmentInterface;
import braletro.mmit.com.formulary.Interfaces.MailGunResponseListener;
import braletro.mmit.com.formulary.R;
import braletro.mmit.com.formulary.Utils.ApplicationUtils;
import braletro.mmit.com.formulary.Utils.MailgunHandler;
import braletro.mmit.com.formulary.activities.PrivacyActivity;
import braletro.mmit.com.formulary.model.CheckList;

public class FeedbackFragment extends Fragment implements View.OnClickListener, TextWatcher {

    /**
     * Set only through newInstance; an instance made by the no-argument constructor keeps it null,
     * and the preference restore in onViewCreated is then skipped.
     */
    Context mContext;

    public FeedbackFragment() { }

    FeedbackFragmentInterface anInterface;

    public static FeedbackFragment newInstance (Context c, FeedbackFragmentInterface anInterface) {
        FeedbackFragment newFragment = new FeedbackFragment();
        newFragment.anInterface = anInterface;
        newFragment.mContext = c;
        return newFragment;
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        View v = inflater.inflate(R.layout.fragment_feedback, container, false);

        return v;
    }

    @Override
    public void onViewCreated (View v, Bundle savedInstance) {
        super.onViewCreated(v, savedInstance);


        v.findViewById(R.id.subjectButton).setOnClickListener(this);
        // The submit button starts disabled; only the comments watcher registered next enables it.
        setupSubmitButton(false);

        EditText et = v.findViewById(R.id.feedbackComments);
        et.addTextChangedListener(this);



        v.findViewById(R.id.txtPrivacyPolicy).setOnClickListener(this);

        ((Button) v.findViewById(R.id.subjectButton)).setText(CheckList.getCheckedObject(mContext).getName());

        EditText emailField = v.findViewById(R.id.feedbackEmailField);
        EditText nameField = v.findViewById(R.id.feedbackName);
        if (mContext != null) {
            // Same preference file and keys that saveEnteredFields writes in onPause.
            SharedPreferences pref = mContext.getSharedPreferences("MMIT_Android_Pref", Context.MODE_PRIVATE);
            if (pref.contains("Feedback_Name"))
                nameField.setText (pref.getString("Feedback_Name", null));
            if (pref.contains("Feedback_Email"))
                emailField.setText(pref.getString("Feedback_Email", null));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the checked subject on each resume, so a subject chosen on another screen is
        // shown on return.
        if (getView() == null)
            return;

        ((Button) getView().findViewById(R.id.subjectButton)).setText(CheckList.getCheckedObject(mContext).getName());
    }

    /**
     * Each call registers the click listener again and sets the colour to match: blue when
     * enabled, gray when not.
     */
    private void setupSubmitButton (Boolean enabled) {

        if (getView() == null)
            return;
        View v = getView();

        v = v.findViewById(R.id.submitButton);
        v.setOnClickListener(this);
        v.setEnabled(enabled);

        if (enabled)
            ((Button)v).setTextColor(Color.parseColor("#007AFF"));
        else
            ((Button)v).setTextColor(Color.GRAY);
    }

    @Override
    public void onClick (View v) {

        int id = v.getId();

        // Dispatches by view id; the fragment is the click listener for the subject, submit and
        // privacy-policy views.
        switch (id) {
            case R.id.subjectButton:
                suggestButton();
                break;
            case R.id.submitButton:
                submitButton();
                break;
            case R.id.txtPrivacyPolicy:
                openPrivacyPolicy();
                break;
        }

    }

    private void submitButton () {

        if (getView() == null)
            return;

        EditText emailField = getView().findViewById(R.id.feedbackEmailField);
        String email = emailField.getText().toString();

        // An empty or invalid address does not block sending; it leads to the warning dialog,
        // whose Continue button still sends.
        if ( email.length() > 0 && ApplicationUtils.isValidEmail(email)) {
            sendMessage();
            return;
        }

        showNoEmailEnteredAlert();
    }

    private void openPrivacyPolicy () {
        startActivity(new Intent(getActivity(), PrivacyActivity.class));
    }

    private void showNoEmailEnteredAlert () {
        final AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setTitle("Email field incomplete");
        alert.setMessage("Sending feedback without providing contact information prevents MMIT from being able to respond to you directly.");
        // Cancel is the positive button with no listener, so it only closes the dialog; Continue,
        // the negative button, sends anyway.
        alert.setPositiveButton("Cancel", null);
        alert.setNegativeButton("Continue", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                sendMessage();
            }
        });
        alert.show();
    }

    private void sendMessage() {

        if (getView() == null)
            return;

        EditText emailField = getView().findViewById(R.id.feedbackEmailField);
        EditText nameField = getView().findViewById(R.id.feedbackName);
        EditText commentsField = getView().findViewById(R.id.feedbackComments);

        // The subject is read again here rather than taken from the button text, so it is the
        // CheckList item checked right now.
        CheckList cl = CheckList.getCheckedObject(getActivity());

        // Both dialogs are built before sending so that the response callback can close the first
        // and show the second.
        final AlertDialog sendFeedbackAlert = sendFeedbackAlert("Sending feedback...");
        final AlertDialog feedbackComplete = sendFeedbackAlert("Thank you for your feedback!");

        sendFeedbackAlert.show();

        MailgunHandler mH = new MailgunHandler(getActivity());
        // The arguments go in the order subject name, comments, name, email; the email may be
        // empty or invalid when the user chose Continue.
        mH.sendMessage(cl.getName(), commentsField.getText().toString(), nameField.getText().toString(), emailField.getText().toString(),
                new MailGunResponseListener() {
                    @Override
                    public void mailGunResponse(String message) {


                        handleMailGunResponse(sendFeedbackAlert, feedbackComplete, message);

                    }
                }
        );
    }

    private void handleMailGunResponse (AlertDialog sendingAlert, final AlertDialog thankYouAlert, String message) {
        sendingAlert.dismiss();

        // error
        if (message == null) {
            // A null message signals failure; the sending dialog has already been closed on either
            // path.
            showErrorAlert();
        } else {
            thankYouAlert.show();

            // The Handler binds to the looper of the thread that delivers the response. After 2000
            // ms the thank-you dialog closes and the activity finishes, unless the screen has gone
            // by then, taking the dialog with it.
            Handler h = new Handler();
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null)
                        return;
                    thankYouAlert.dismiss();
                    getActivity().finish();
                }
            }, 2000);
        }
    }

    private void showErrorAlert() {
        final AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setTitle("Error");
        alert.setMessage("There was an error sending your feedback.");
        alert.setNegativeButton("Ok", null);
        alert.show();
    }

    private AlertDialog sendFeedbackAlert (String message) {
        final AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setTitle(message);
        alert.setMessage("");
        // Not cancelable, so Back cannot close these dialogs; only handleMailGunResponse or the
        // delayed runnable dismiss them.
        alert.setCancelable(false);
        return alert.create();
    }

    @Override
    public void onPause () {
        super.onPause();

        // Saving on each pause keeps the name and email for the next visit, even if the feedback
        // was never sent.
        saveEnteredFields();
    }

    private void saveEnteredFields () {
        if (getView() == null)
            return;

        EditText emailField = getView().findViewById(R.id.feedbackEmailField);
        EditText nameField = getView().findViewById(R.id.feedbackName);

        // Uses the activity rather than mContext, and writes the keys that onViewCreated reads
        // back.
        SharedPreferences sp = getActivity().getSharedPreferences("MMIT_Android_Pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sp.edit();

        e.putString("Feedback_Name", nameField.getText().toString());
        e.putString("Feedback_Email", emailField.getText().toString());

        e.apply();
    }

    private void suggestButton () {

        // Without an interface, the subject button does nothing.
        if (anInterface == null) {
            return;
        }

        anInterface.subjectButtonSelected();

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the comments field has this watcher, so the submit button tracks whether any
        // comment text exists; clearing the text disables the button again.
        if (s.length() > 0)
            setupSubmitButton(true);
        else
            setupSubmitButton(false);
    }

    @Override
    public void afterTextChanged(Editable s) { }
}
