package braletro.mmit.com.formulary.fragments;

import android.app.ListFragment;
import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import braletro.mmit.com.formulary.Interfaces.ListInteractionListener;
import braletro.mmit.com.formulary.model.CheckList;

/**
 * List fragment showing the checklist subjects
 */

public class SubjectFragment extends ListFragment {

    ListInteractionListener listInteractionListener;
    Context mContext;

    /**
     * Create a new Instance with an list adapter, a listener and a context
     * @param basicAdapter list adapter representing different rows
     * @param listInteractionListener listener to click events
     * @param context context used to load the subjects
     * @return an instance of this view
     */
    public static SubjectFragment newInstance(BaseAdapter basicAdapter, ListInteractionListener listInteractionListener, Context context){
        // The adapter is attached before the fragment is shown. The listener and context are kept
        // for click handling.
        SubjectFragment fragment = new SubjectFragment();
        fragment.setListAdapter(basicAdapter);
        fragment.listInteractionListener = listInteractionListener;
        fragment.mContext = context;
        return fragment;
    }

    /**
     * Method when list item clicked
     * @param position position of list item
     */
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // Without a listener, only the base click handling runs.
        if (listInteractionListener == null) {
            return;
        }

        // The item comes from CheckList.getSubjects by position, not from the adapter, so the
        // adapter rows must follow that list's order.
        listInteractionListener.onListItemPressed(position, CheckList.getSubjects(mContext).get(position));
    }
}
