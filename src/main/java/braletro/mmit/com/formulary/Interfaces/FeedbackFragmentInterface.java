/*
 * Single no-argument callback signalling that the subject button was selected.
 */
package braletro.mmit.com.formulary.Interfaces;

public interface FeedbackFragmentInterface {
    void subjectButtonSelected();
}
