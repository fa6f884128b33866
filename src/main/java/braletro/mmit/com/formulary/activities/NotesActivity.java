/*
 * Hosts NotesFragment for the note, product and formulary given in the extras. It closes with
 * RESULT_OK either from the done item or when the fragment calls showFeedbackActivity. The
 * feedback path adds a true flag under SHOULD_SHOW_FEEDBACK_ACTIVITY so the caller can tell the
 * two apart. The done item returns no data.
 */
package braletro.mmit.com.formulary.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.HashMap;

import braletro.mmit.com.formulary.R;
import braletro.mmit.com.formulary.fragments.NotesFragment;
import braletro.mmit.com.formulary.fragments.NotesFragmentCallback;

public class NotesActivity extends AppCompatActivity implements NotesFragmentCallback {

    /**
     * Boolean result key, present only when the activity finishes through showFeedbackActivity.
     */
    public static final String SHOULD_SHOW_FEEDBACK_ACTIVITY = "SHOULD_SHOW_FEEDBACK_ACTIVITY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notes);

        setSupportActionBar((Toolbar) findViewById(R.id.main_toolbar));

        Bundle extras = getIntent().getExtras();
        // With no extras, no fragment is added and notesFrame stays empty.
        if (extras != null) {
            // Missing ids default to 0 and containsFormularyID to false. The restrictions list is
            // null if its key is absent.
            int noteId = extras.getInt("NoteIdExtra", 0);
            int formularyId = extras.getInt("NoteFormularyId", 0);
            int productId = extras.getInt("NoteProductId", 0);

            boolean containsFormularyID = extras.getBoolean("Contains_Formulary_ID_Extra", false);
            ArrayList<String> restrictionsArray = (ArrayList<String>) extras.getSerializable("Formulary_RESTRICTIONS_ARRAY_EXTRA");
            NotesFragment fragment = NotesFragment.newInstance(this, noteId, productId, formularyId, containsFormularyID, restrictionsArray);
            // The callback is set before the commit, so showFeedbackActivity can reach this
            // activity. Replacing, rather than adding, drops the copy the system restores after
            // ending the process.
            fragment.callback = this;
            getFragmentManager().beginTransaction().replace(R.id.notesFrame, fragment).commit();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_done, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.btn_done)
        {
            setResult(RESULT_OK);
            finish();
            return true;
        }

        // Items other than done return false and leave the activity open.
        return false;
    }

    @Override
    public void showFeedbackActivity() {
        Intent result = new Intent();
        result.putExtra(SHOULD_SHOW_FEEDBACK_ACTIVITY,true);
        setResult(RESULT_OK,result);
        finish();
    }
}
