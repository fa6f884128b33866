/*
 * Robolectric tests of the notes screen. Each test builds NotesActivity from an intent that
 * carries note, formulary and product ids, a published flag and restriction codes, taken either
 * from the extras helper or from an intent the main screen started. It then waits until the
 * progress indicator is gone and reads either the flattened notes text or the recycler view's
 * rows. The first test reaches the screen from a plan row's restriction label and goes back
 * through the activity result to start feedback. The others call FirstDownload.run first so stored
 * notes exist, and also cover recreation and destruction while replies are still pending.
 */
package braletro.mmit.com.formulary.activities;

import static braletro.mmit.com.formulary.activities.MainScreen.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import braletro.mmit.com.formulary.FirstDownload;
import braletro.mmit.com.formulary.R;

@RunWith(RobolectricTestRunner.class)
public class NotesActivityTest {

    /**
     * Blocks on FirstDownload.waitFor until the progress indicator is GONE, so callers read the
     * loaded notes and not the loading state.
     */
    private static NotesActivity open(Intent intent) {
        NotesActivity notes = Robolectric.buildActivity(NotesActivity.class, intent).setup().get();
        FirstDownload.waitFor(() -> notes.findViewById(R.id.progressIndicator).getVisibility() == View.GONE);
        return notes;
    }

    /**
     * The varargs codes are always wrapped in a new ArrayList, so a call with no codes sends an
     * empty list, not a missing extra.
     */
    private static Intent extras(int noteId, int formularyId, int productId, boolean published, String... restrictions) {
        return new Intent().putExtra("NoteIdExtra", noteId).putExtra("NoteFormularyId", formularyId)
                .putExtra("NoteProductId", productId).putExtra("Contains_Formulary_ID_Extra", published)
                .putExtra("Formulary_RESTRICTIONS_ARRAY_EXTRA", new ArrayList<>(Arrays.asList(restrictions)));
    }

    /**
     * Trims the text and collapses any whitespace around each newline to one newline, so "Other \n
     * Covered" becomes "Other\nCovered" and assertions do not depend on layout padding.
     */
    private static String notesText(Activity notes) {
        return ((TextView) notes.findViewById(R.id.notesTextView)).getText().toString().trim().replaceAll("\\s*\n\\s*", "\n");
    }

    /**
     * Measuring and laying out at 480 by 4000 pixels makes the recycler view bind a holder for
     * each adapter position; without it findViewHolderForAdapterPosition returns null and the loop
     * fails on itemView.
     */
    private static List<String> rows(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View v = list.findViewHolderForAdapterPosition(i).itemView;
            // Heading rows are bare TextViews, while indication and note rows keep their text in
            // txtSubHeading.
            TextView t = v instanceof TextView ? (TextView) v : v.findViewById(R.id.txtSubHeading);
            out.add(t.getText().toString());
        }
        return out;
    }

    @Test
    public void restrictionsOpenTheNotesAndTheirFeedbackRequestOpensFeedback() {
        MainActivity main = MainScreen.open(1001, "PA", 1);
        // The first plan under the first controller shows "Other" as its restriction label, and
        // tapping that label must start NotesActivity for a result.
        View plan = row(MainScreen.openController(main, 0).getListView(), 0);   // Northstar Standard
        assertEquals("Other", ((TextView) plan.findViewById(R.id.item_restrict)).getText().toString());
        plan.findViewById(R.id.item_restrict).performClick();
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(NotesActivity.class.getName(), started.getComponent().getClassName());

        NotesActivity notes = open(MainScreen.parcelled(started));
        assertEquals("Other\nCovered under the pharmacy benefit only.", notesText(notes));

        // The feedback button only finishes the notes screen with a result; the main screen starts
        // FeedbackActivity after it receives that result, so the test hands the result back before
        // checking.
        notes.findViewById(R.id.btn_feedback).performClick();
        assertTrue(notes.isFinishing());
        shadowOf(main).receiveResult(started, shadowOf(notes).getResultCode(), shadowOf(notes).getResultIntent());
        assertEquals(FeedbackActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ruleNotesShowEachRestrictionWithItsNoteOrAnAppliesLine() {
        FirstDownload.run();
        // Note source 2: the PA note, and QL (required, with no note) as an "Applies" line.
        String text = notesText(open(extras(30002, 9001, 1001, true, "PA", "QL")));
        assertTrue(text, text.startsWith("Prior Authorization (PA)\nZentaril requires prior authorization"));
        assertTrue(text, text.contains("Quantity Limit (QL)\nQuantity Limit (QL) Applies"));
        // Only requested codes get sections from this source: ST was not requested, so no Trial &
        // Failure section appears.
        assertTrue(text, !text.contains("Trial & Failure"));
        // Note source 1: both federal sections always, here the ST one with its note.
        text = notesText(open(extras(30003, 9003, 1001, true, "ST")));
        assertTrue(text, text.startsWith("Prior Authorization (PA)\nPrior Authorization (PA) Applies"));
        assertTrue(text, text.contains("Trial & Failure of (ST)\nTrial and failure of a preferred generic"));
        // A formulary whose notes are not published shows the user's default restriction text.
        assertEquals("Restrictions may apply. See the plan's criteria or call 1-800-555-0199.",
                notesText(open(extras(30003, 9003, 1001, false, "ST"))));

        // Recreated after the process was ended, the screen shows the same notes once; the
        // restored copy it replaces gets its reply after its view is gone.
        ActivityController<NotesActivity> shown = Robolectric.buildActivity(NotesActivity.class, extras(30002, 9001, 1001, true, "PA", "QL")).setup();
        // recreate destroys the shown activity and builds a new one from its saved state; the wait
        // and letRun(1000) give both instances time to get their replies, and a notesFrame child
        // count of 1 shows the notes were added only once.
        shown.recreate();
        FirstDownload.waitFor(() -> shown.get().findViewById(R.id.progressIndicator).getVisibility() == View.GONE);
        FirstDownload.letRun(1000);
        assertTrue(notesText(shown.get()), notesText(shown.get()).startsWith("Prior Authorization (PA)\nZentaril requires prior authorization"));
        assertEquals(1, ((ViewGroup) shown.get().findViewById(R.id.notesFrame)).getChildCount());
    }

    @Test
    public void structuredNotesListTheIndicationsThatOpenOnTheirNotes() {
        FirstDownload.run();
        NotesActivity notes = open(extras(30022, 9004, 1003, true, "PA", "ST"));
        // Structured notes hide the plain text view and list their rows in the recycler view
        // instead.
        assertEquals(View.GONE, notes.findViewById(R.id.notesTextView).getVisibility());
        RecyclerView list = notes.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("Prior Authorization (PA)", "Atrial fibrillation", "Deep vein thrombosis",
                "Trial & Failure of (ST)", "Atrial fibrillation"), rows(list));
        // Position 2 is an indication row: one click inserts its note at position 3, and a second
        // click removes it, leaving the original five rows.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("Diagnosis confirmed; see criteria.", rows(list).get(3).trim());
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(5, rows(list).size());

        // A single quantity limit note has its section.
        assertEquals(Arrays.asList("Prior Authorization (PA)", "Prior Authorization (PA) Applies", "Trial & Failure of (ST)",
                "Step Therapy (ST)Applies", "Quantity Limit", "Quantity limit: 30 units per 30 days."),
                rows(open(extras(30004, 9004, 1001, true, "QL")).findViewById(R.id.recyclerView)));

        // Left while the structured notes are on their way, the screen takes their replies quietly.
        ActivityController<NotesActivity> left = Robolectric.buildActivity(NotesActivity.class, extras(30022, 9004, 1003, true, "PA", "ST")).setup();
        FirstDownload.waitFor(() -> left.get().findViewById(R.id.notesTextView).getVisibility() == View.GONE);
        // The activity is torn down after the text view is hidden but before every reply lands;
        // letRun(1000) lets the replies arrive, and the test passes as long as nothing throws.
        left.pause().stop().destroy();
        FirstDownload.letRun(1000);
    }
}
