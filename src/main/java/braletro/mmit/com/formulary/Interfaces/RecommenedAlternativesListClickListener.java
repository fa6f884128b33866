/*
 * Callback that reports a clicked recommended alternative only by its int position.
 */
package braletro.mmit.com.formulary.Interfaces;

public interface RecommenedAlternativesListClickListener {

    void onRecommenedAlternativeClicked(int position);
}
