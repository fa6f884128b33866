/*
 * Lets the host open feedback when the notes fragment button is tapped.
 */
package braletro.mmit.com.formulary.fragments;

public interface NotesFragmentCallback {

    void showFeedbackActivity();
}
