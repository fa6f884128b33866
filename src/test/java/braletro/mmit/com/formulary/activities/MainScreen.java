package braletro.mmit.com.formulary.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import braletro.mmit.com.formulary.FirstDownload;
import braletro.mmit.com.formulary.R;
import braletro.mmit.com.formulary.fragments.FormularyListFragment;
import braletro.mmit.com.formulary.fragments.SublistFragment;

/** Test helper: the main screen as a user drives it, and reading the rows it shows. */
public final class MainScreen {

    /** First download, then product, state and channel picked through the grey box. */
    public static MainActivity open(int productId, String stateId, int channelId) {
        FirstDownload.run();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pick(main, R.id.product, new Intent().putExtra(ProductSearchActivity.EXTRA_RESULT_ID, productId));
        pick(main, R.id.location, new Intent().putExtra(LocationSearchActivity.RESULT_CLASSTYPE, "State")
                .putExtra(LocationSearchActivity.RESULT_EXTRA, stateId));
        pick(main, R.id.channel, new Intent().putExtra(ChannelActivity.RESULT_EXTRA, channelId));
        FirstDownload.waitFor(() -> shown(main) instanceof FormularyListFragment
                && ((FormularyListFragment) shown(main)).plans != null);
        return main;
    }

    /** Presses a grey-box button and hands the screen it started the result given. */
    public static void pick(MainActivity main, int button, Intent result) {
        main.findViewById(button).performClick();
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, result);
    }

    public static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.list_container);
    }

    /** Taps the controller row at the position and waits for its plans. */
    public static SublistFragment openController(MainActivity main, int position) {
        shadowOf(((FormularyListFragment) shown(main)).getListView()).performItemClick(position);
        FirstDownload.waitFor(() -> shown(main) instanceof SublistFragment
                && ((SublistFragment) shown(main)).getListAdapter() != null);
        return (SublistFragment) shown(main);
    }

    /** The row views the list shows now. */
    public static View row(ListView list, int position) {
        shadowOf(list).populateItems();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The text of one view in every row shown. */
    public static List<String> texts(ListView list, int id) {
        shadowOf(list).populateItems();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            out.add(text(list.getChildAt(i), id));
        return out;
    }

    /** The intent as the system hands it to the started activity: through a Parcel. */
    public static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }
}
