/*
 * Robolectric tests of the sort picker, started with the name sort as the previous choice. The
 * first test checks the three rows, the check mark on the previous sort, and that tapping a row
 * returns its id with RESULT_OK and finishes. The second sends the cancel item straight to
 * onOptionsItemSelected and expects RESULT_CANCELED.
 */
package braletro.mmit.com.formulary.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import braletro.mmit.com.formulary.R;
import braletro.mmit.com.formulary.model.SortType;

@RunWith(RobolectricTestRunner.class)
public class SortActivityTest {

    private SortActivity start() {
        // The previous sort's id decides which row shows the check mark.
        Intent intent = new Intent().putExtra(SortActivity.EXTRA_PREV_SORT, SortType.NAME.id);
        ActivityController<SortActivity> controller =
                Robolectric.buildActivity(SortActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void listsTheSortTypesAndReturnsTheOneTapped() {
        SortActivity activity = start();
        ListView list = activity.findViewById(R.id.sort_list);
        shadowOf(list).populateItems();
        assertEquals(3, list.getChildCount());
        assertEquals("Lives", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText());
        // The row for the previous sort, the second row here, shows its mark, while the others are
        // INVISIBLE and so still take up their space.
        assertEquals(android.view.View.VISIBLE,
                list.getChildAt(1).findViewById(R.id.check_mark_view).getVisibility());
        assertEquals(android.view.View.INVISIBLE,
                list.getChildAt(2).findViewById(R.id.check_mark_view).getVisibility());

        // Tapping the third row returns the STATUS id and finishes the picker.
        shadowOf(list).performItemClick(2);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(SortType.STATUS.id,
                shadowOf(activity).getResultIntent().getIntExtra(SortActivity.RESULT_EXTRA, -1));
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void cancelFinishesWithoutAResult() {
        SortActivity activity = start();
        // A RoboMenuItem with the cancel id drives the handler directly, with no real menu needed.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.btn_cancel));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals(true, activity.isFinishing());
    }
}
