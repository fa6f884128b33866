/*
 * Opens ChannelActivity after the download with a previous pick and checks the three channel rows,
 * the check mark on the previous pick, and the result returned for a tapped row.
 */
package braletro.mmit.com.formulary.activities;

import static braletro.mmit.com.formulary.activities.MainActivityTest.names;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import braletro.mmit.com.formulary.FirstDownload;
import braletro.mmit.com.formulary.R;

@RunWith(RobolectricTestRunner.class)
public class ChannelActivityTest {

    @Test
    public void listsTheChannelsMarksThePreviousAndReturnsThePick() {
        FirstDownload.run();
        // The previous pick 2 marks the row at index 1, so the extra counts from one.
        Intent intent = new Intent().putExtra(ChannelActivity.EXTRA_PREV_SELECT, 2);
        ChannelActivity screen = Robolectric.buildActivity(ChannelActivity.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.radio_content_view);
        // Lays out the rows so getChildAt can reach their views.
        shadowOf(list).populateItems();

        assertEquals(Arrays.asList("Commercial", "Medicare", "Medicaid"), names(list, R.id.name));
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.check_mark_view).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.check_mark_view).getVisibility());

        shadowOf(list).performItemClick(2);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Tapping index 2 returns 3, so the returned value also counts from one.
        assertEquals(3, shadowOf(screen).getResultIntent().getIntExtra(ChannelActivity.RESULT_EXTRA, -1));
    }
}
