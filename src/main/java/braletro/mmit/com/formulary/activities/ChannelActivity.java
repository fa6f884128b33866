/*
 * Shows the stored Channel records in a list and returns the one the user taps to the caller. The
 * caller passes its earlier choice under EXTRA_PREV_SELECT, and the adapter receives it. A tap
 * sends that item's ChannelId back under RESULT_EXTRA with RESULT_OK. Leaving the screen any other
 * way reports RESULT_CANCELED.
 */
package braletro.mmit.com.formulary.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import braletro.mmit.com.formulary.R;
import braletro.mmit.com.formulary.Utils.RealmUtils;
import braletro.mmit.com.formulary.Utils.ToolbarUtil;
import braletro.mmit.com.formulary.listadapters.ChannelAdapter;
import braletro.mmit.com.formulary.model.Channel;

public class ChannelActivity extends AppCompatActivity {

    public static final String EXTRA_PREV_SELECT = "channel.prev.selection";
    public static final String RESULT_EXTRA = "channel.selection.id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Setting the canceled result before anything else means back, the cancel item, or any
        // finish before a tap reports RESULT_CANCELED with no data.
        setResult(RESULT_CANCELED);

        setContentView(R.layout.activity_channel);

        ToolbarUtil.setupToolbar(this);

        ListView listView = (ListView) findViewById(R.id.radio_content_view);
        // The adapter receives -1 as the earlier selection when the caller sent no
        // EXTRA_PREV_SELECT.
        final ChannelAdapter mAdapter = new ChannelAdapter(this,
                RealmUtils.getRealmObjects(Channel.class),
                getIntent().getIntExtra(EXTRA_PREV_SELECT, -1));
        listView.setAdapter(mAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Channel item = mAdapter.getItem(position);
                Intent resultIntent = new Intent();
                // The key string "channel.selection.id" is the same one PlanSearchActivity uses
                // for RESULT_EXTRA_CHANNEL_ID.
                resultIntent.putExtra(RESULT_EXTRA, item.realmGet$ChannelId());
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cancel, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.btn_cancel)
            finish();
        // False is returned even after cancel finishes the activity, so the event is never
        // reported as handled here.
        return false;
    }
}
