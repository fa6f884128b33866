/*
 * Hosts the feedback form fragment and opens SubjectActivity for a result when the form asks for a
 * subject. The fragment calls back through FeedbackFragmentInterface.subjectButtonSelected. The
 * chosen position comes back in onActivityResult, where it is only logged.
 */
package braletro.mmit.com.formulary.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import braletro.mmit.com.formulary.Interfaces.FeedbackFragmentInterface;
import braletro.mmit.com.formulary.R;
import braletro.mmit.com.formulary.fragments.FeedbackFragment;

public class FeedbackActivity extends AppCompatActivity implements FeedbackFragmentInterface {

    /**
     * Marks the SubjectActivity launch so onActivityResult can pick out its reply from any other.
     */
    public static final int REQUEST_CODE = 85;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feedback);
        setSupportActionBar((Toolbar) findViewById(R.id.main_toolbar));

        // FeedbackFragment is a platform android.app fragment, so it has to go through
        // getFragmentManager, not the support manager. Replacing, rather than adding, drops the
        // copy the system restores after ending the process.
        android.app.Fragment fragment = FeedbackFragment.newInstance(this,this);

        android.app.FragmentManager fragmentManager = getFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.fragmentFrame, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_cancel, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.btn_cancel) {
            finish();
            return true;
        }

        // Items other than cancel return false, so other handlers may still process them.
        return false;
    }

    @Override
    public void subjectButtonSelected() {
        Intent intent = new Intent(this, SubjectActivity.class);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replies with another request code, or with any result other than RESULT_OK, are ignored.
        if(requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                    // data and its extras are dereferenced without null checks, so a RESULT_OK
                    // reply must carry an Intent with extras.
                    Bundle bundle = data.getExtras();
                    if (bundle.containsKey("Subject_Key")) {
                        // The value under "Subject_Key" is read as an int and only written to the
                        // log; the 0 default applies only if the stored value is not an int.
                        int position = bundle.getInt("Subject_Key", 0);

                        Log.e("Position", Integer.toString(position));
                    }

            }
        }
    }
}
