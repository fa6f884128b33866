/*
 * Fetches a brand's news feed each time the fragment starts, sorts its entries newest first and
 * shows them through NewsFeedAdapter. The brand arrives in the arguments, and the host activity
 * serves as both context and click listener. Taps are forwarded to the host with the position and
 * the entry.
 */
package braletro.mmit.com.formulary.fragments;

import android.app.ListFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import braletro.mmit.com.formulary.Interfaces.ListInteractionListener;
import braletro.mmit.com.formulary.Interfaces.ResponseInterface;
import braletro.mmit.com.formulary.listadapters.NewsFeedAdapter;
import braletro.mmit.com.formulary.model.NewsEntry;
import braletro.mmit.com.formulary.model.NewsFeed;
import braletro.mmit.com.formulary.model.NewsResponse;
import braletro.mmit.com.formulary.request.Request;

public class NewsListFragment extends ListFragment {
    ListInteractionListener listItemClick;
    String brandName;
    Context mContext;

    /**
     * The brand goes in the arguments, which the system hands again to a fragment it recreates
     * with the empty constructor; onCreate reads it. The context and the listener used are the
     * host activity, which such a fragment has too.
     */
    public static NewsListFragment newInstance(Context mContext, String brandName, ListInteractionListener listener) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putString("brandName", brandName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        brandName = getArguments().getString("brandName");
        mContext = getActivity();
        // The host activity has to implement ListInteractionListener; otherwise this cast throws
        // ClassCastException.
        listItemClick = (ListInteractionListener) getActivity();
    }

    public NewsListFragment() {}

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, so coming back to the fragment fetches the feed again and
        // replaces the adapter.
        requestData();
    }

    private void requestData() {

        new Request(mContext).getNewsFeed(brandName, new ResponseInterface() {
            @Override
            public void successResponse(Object responseData) {
                createListAdapterFromResponse(responseData);
            }
        });
    }

    /**
     * A null feed finishes the host activity and returns null; otherwise the entry list is sorted
     * in place and returned.
     */
    private ArrayList<NewsEntry> sortNewsFeed(NewsFeed newsFeeds) {
        if (newsFeeds == null) {
            getActivity().finish();
            return null;
        } else {
            ArrayList<NewsEntry> sorted = newsFeeds.getFeed().getEntries();

            // newest entries first
            Collections.sort(sorted, new Comparator<NewsEntry>() {
                public int compare(NewsEntry one, NewsEntry two) {
                    return two.getPublishedDate().compareTo(one.getPublishedDate());
                }
            });
            return sorted;
        }
    }

    private void createListAdapterFromResponse(Object responseData) {
        // The reply can arrive after the view is gone.
        if (getView() == null)
            return;
        // Replies of any other type are ignored and leave the list as it was.
        if (responseData instanceof NewsResponse) {
            NewsFeed feed = ((NewsResponse)responseData).getResponseData();
            ArrayList<NewsEntry> sortedFeeds = sortNewsFeed(feed);
            // For a null feed sortNewsFeed has already finished the activity; this return stops
            // before the feed is dereferenced.
            if (feed == null) return;
            feed.getFeed().setEntries(sortedFeeds);

            // With no entries the divider height is set to zero, so the empty list draws no lines.
            if (sortedFeeds.isEmpty())
                getListView().setDividerHeight(0);
            setListAdapter(new NewsFeedAdapter(feed.getFeed(), mContext));
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // Passes the tapped position and the adapter's item at that position to the host activity.
        listItemClick.onListItemPressed(position, getListAdapter().getItem(position));
    }
}
