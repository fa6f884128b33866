package braletro.mmit.com.formulary.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import braletro.mmit.com.formulary.Interfaces.ListInteractionListener;
import braletro.mmit.com.formulary.R;
import braletro.mmit.com.formulary.fragments.SubjectFragment;
import braletro.mmit.com.formulary.listadapters.CheckListAdapter;
import braletro.mmit.com.formulary.model.CheckList;

/**
 * Lets the user pick a subject. The chosen list position is saved to shared preferences and also
 * returned under "Subject_Key".
 */
public class SubjectActivity extends AppCompatActivity implements
		ListInteractionListener {

	public SubjectActivity() {
	}

	// PRE: None.
	// POST: Sets up the toolbar and adds a SubjectFragment
	// listing the subjects.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subject);

		//Toolbar
		Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar);
		setSupportActionBar(toolbar);

		// Construct adapter and SubjectFragment
		CheckListAdapter mAdapter = new CheckListAdapter(
				CheckList.getSubjects(this), this);
		// Uses the framework fragment manager, not the support one, so SubjectFragment.newInstance
		// must return a framework Fragment. Replacing, rather than adding, drops the copy the
		// system restores after ending the process.
		getFragmentManager()
				.beginTransaction()
				.replace(R.id.suggestionFragmentFrame,
						SubjectFragment.newInstance(mAdapter, this, this))
				.commit();

	}


	// PRE: None.
	// POST: Saves the chosen subject and returns it as the result.
	@Override
	public void onListItemPressed(int index, Object item) {
		// Saved before finishing. apply updates the in-memory preferences at once, so a caller
		// reading them on the result already sees the new value.
		saveSubject(index);
		Intent returnIntent = new Intent();
		// The value is the list position, not an id. Reordering CheckList.getSubjects changes what
		// stored and returned values mean.
		returnIntent.putExtra("Subject_Key", index);
		setResult(Activity.RESULT_OK, returnIntent);
		finish();
	}

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.menu_cancel, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Handle item selection
    switch (item.getItemId()) {
      case R.id.btn_cancel:
          finish();
        break;
    }
    // Every item is reported as handled, including ones this menu does not define.
    return true;
  }

  // Pre: None.
	// Post: Saves the given *subject* into the shared preferences.
	private void saveSubject(int subjectPosition) {

		// Readers must use the same file name and "Subject_Key" to get this value back.
		SharedPreferences sharedPref = getSharedPreferences(
				"MMIT_Android_Pref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putInt("Subject_Key", subjectPosition);
		editor.apply();

	}
}
