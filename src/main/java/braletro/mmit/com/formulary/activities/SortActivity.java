/*
 * Offers a list of sort types and returns the id of the one picked to the caller. The previous
 * sort id comes in as an int extra, defaulting to -1, and is handed to SortAdapter. Tapping a row
 * finishes with RESULT_OK and that SortType's id, while the cancel menu item or back leaves the
 * RESULT_CANCELED set at creation.
 */
package braletro.mmit.com.formulary.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import braletro.mmit.com.formulary.R;
import braletro.mmit.com.formulary.Utils.ToolbarUtil;
import braletro.mmit.com.formulary.fonts.Font;
import braletro.mmit.com.formulary.fonts.FontStyle;
import braletro.mmit.com.formulary.fonts.OpenSans;
import braletro.mmit.com.formulary.listadapters.SortAdapter;
import braletro.mmit.com.formulary.model.SortType;

public class SortActivity extends AppCompatActivity {

	/**
	 * RESULT_EXTRA carries the chosen SortType's id; EXTRA_PREV_SORT is read as an int.
	 */
	public static final String RESULT_EXTRA = "sort.type.name";
	public static final String EXTRA_PREV_SORT = "sort.old.name";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before anything else, so any exit other than a row tap reports RESULT_CANCELED.
		setResult(RESULT_CANCELED);
		setContentView(R.layout.activity_sort);
		ToolbarUtil.setupToolbar(this);
		Font font = new OpenSans(this);
		((TextView) findViewById(R.id.textView))
				.setTypeface(font.get(FontStyle.REGULAR));

		// Retrieve widgets
		ListView listView = (ListView) findViewById(R.id.sort_list);

		// Setup adapter & listener for listview
		final ListAdapter mAdapter = new SortAdapter(this, getIntent()
				.getIntExtra(EXTRA_PREV_SORT,-1));
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// The adapter's items are expected to be SortType objects; the cast fails if
				// getItem returns anything else.
				SortType sortType = (SortType) mAdapter.getItem(position);
				Intent returnIntent = new Intent();
				returnIntent.putExtra(RESULT_EXTRA, sortType.id);
				setResult(Activity.RESULT_OK, returnIntent);
				finish();
			}
		});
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
        // Returning true marks the cancel item as handled; other items fall through to false.
        return true;
    }
    return false;
  }
}
