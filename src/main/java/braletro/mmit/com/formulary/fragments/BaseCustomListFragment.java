/*
 * Base list screen with a custom layout that holds a search bar, a progress container, the list
 * container, an empty-results label and an optional tab group. The setters for progress,
 * search-bar visibility and list background may be called before the views exist. In that case
 * they store the request in a flag, and onViewCreated applies each flag after looking up the
 * views. Every change in the search bar is forwarded, as the whole current string, to whichever
 * BaseListFragmentInterface a subclass assigns.
 */
package braletro.mmit.com.formulary.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;

import braletro.mmit.com.formulary.Interfaces.BaseListFragmentInterface;
import braletro.mmit.com.formulary.R;
import braletro.mmit.com.formulary.fonts.FontStyle;
import braletro.mmit.com.formulary.fonts.OpenSans;

public class BaseCustomListFragment extends ListFragment implements TextWatcher {

    /**
     * Set only in onViewCreated; it decides whether setListViewBackground paints now or defers.
     */
    private boolean haveViewsBeenCreated = false;

    private boolean shouldSearchBarBeEnabled = true;

    private boolean shouldProgressIndicatorShow = false;

    private boolean shouldSetListViewBackground = false;

    public EditText mSearchBar;
    private View mListContainer;
    private View mProgress;

    public BaseListFragmentInterface baseListFragmentInterface;

    private TextView mEmptyTextView;

    /**
     * Read only in onViewCreated, so a subclass must set it before the view is created for the tab
     * group to show.
     */
    boolean shouldShowTabBar = false;

    public ImageView drop_down_arrow;

    @Override
    public void onViewCreated (View view, Bundle b) {
        super.onViewCreated(view, b);

        haveViewsBeenCreated = true;

        mEmptyTextView = getView().findViewById(R.id.no_results_view);
        mEmptyTextView.setTypeface(new OpenSans(getContext()).get(FontStyle.BOLD));

        mListContainer = getView().findViewById(R.id.lvContainer);
        mProgress = getView().findViewById(R.id.progressContainer);

        drop_down_arrow = getView().findViewById(R.id.drop_down_arrow);

        // mSearchBar is read when the arrow is tapped, not now, so its assignment further down
        // comes in time.
        drop_down_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mSearchBar.getWindowToken(), 0);
            }
        });

        // Runs after mProgress and mListContainer are found, so a state requested earlier is
        // applied to the views instead of being stored again.
        setProgressIndicator (shouldProgressIndicatorShow);

        mSearchBar = view.findViewById(R.id.search);
        mSearchBar.setTypeface(new OpenSans(getContext()).get(FontStyle.REGULAR));

        mSearchBar.addTextChangedListener(this);

        setSearchBarEnabled(shouldSearchBarBeEnabled);

        setListViewBackground(shouldSetListViewBackground);

        if (shouldShowTabBar) {
            View rg = view.findViewById(R.id.tab_radio_group);
            rg.setVisibility(View.VISIBLE);
        } else {
            View rg = view.findViewById(R.id.tab_radio_group);
            rg.setVisibility(View.GONE);
        }

    }

    /**
     * mEmptyTextView is found only in onViewCreated, so this must not be called before then.
     */
    @Override
    public void setEmptyText(CharSequence text) {
        mEmptyTextView.setText(text);
    }



    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {

        return inflater.inflate(R.layout.layout_custom_list_fragment, container, false);
    }

    public void setProgressIndicator (boolean progress) {

        // Views not created yet, remember the state for onViewCreated
        if (mProgress == null || mListContainer == null) {
            shouldProgressIndicatorShow = progress;
            return;
        }

        // The two containers are shown exclusively: when progress is visible the list is gone, and
        // the reverse.
        mProgress.setVisibility(progress ? View.VISIBLE : View.GONE);
        mListContainer.setVisibility(progress ? View.GONE : View.VISIBLE);
    }

    public void setSearchBarEnabled (boolean enabled) {
        if (mSearchBar != null)
            mSearchBar.setVisibility ( enabled ? View.VISIBLE : View.GONE);
        else
            shouldSearchBarBeEnabled = enabled;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (baseListFragmentInterface != null) {
            // Fires on every keystroke with the full text, so each typed letter reruns the
            // subclass's filtering.
            baseListFragmentInterface.didEnterSearchTerm(s.toString());
        } else {
            // Without a handler, the arrow is hidden and the change is only logged.
            drop_down_arrow.setVisibility(View.GONE);
            Log.w("BaseCustomListFragment", "No implementation of BaseListFragmentInterface, is this intentional");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void setListViewBackground (boolean b) {

        // After creation only true has an effect; passing false then leaves whatever colour is
        // already set.
        if (haveViewsBeenCreated) {
            if (b)
                getListView().setBackgroundColor(getContext().getResources().getColor(R.color.colorListHeadings));
        }
        else
            shouldSetListViewBackground = b;
    }
}
