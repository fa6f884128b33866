/*
 * Shows the entries of one News object in a list, with a single placeholder row when there are
 * none. getCount, getItem and getView each check whether the entry list is empty: if so the count
 * is 1, the item is null and the view comes from UtilViewGenerator.getEmptyView; otherwise each
 * row shows the entry's title, its published date as time since now, and its content snippet.
 */
package braletro.mmit.com.formulary.listadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import braletro.mmit.com.formulary.R;
import braletro.mmit.com.formulary.Utils.MMITDateUtils;
import braletro.mmit.com.formulary.Utils.UtilViewGenerator;
import braletro.mmit.com.formulary.model.News;
import braletro.mmit.com.formulary.model.NewsEntry;

public class NewsFeedAdapter extends BaseAdapter {
    News news;
    Context mContext;

    public NewsFeedAdapter(News news, Context context) {
        this.news = news;
        mContext = context;
    }

    @Override
    public int getCount() {
        // One extra row stands in for an empty feed so the empty view appears: 0 entries gives 1
        // row, 3 entries give 3 rows.
        return news.getEntries().isEmpty() ? 1 : news.getEntries().size();
    }

    @Override
    public Object getItem(int position) {
        return news.getEntries().isEmpty() ? null : news.getEntries().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (news.getEntries().isEmpty()) {
            return UtilViewGenerator.getEmptyView(mContext, convertView, parent);
        }

        // Inflated only when nothing is recycled; a recycled news row already holds the three text
        // views looked up below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.news_list_item, parent, false);
        }

        TextView title = (TextView) convertView.findViewById(R.id.newsTitleText);
        TextView timeStamp = (TextView) convertView.findViewById(R.id.newsTimeStamp);
        TextView msg = (TextView) convertView.findViewById(R.id.newsDescription);

        NewsEntry entry = news.getEntries().get(position);
        title.setText(entry.getTitle());
        // The published date is shown relative to now through MMITDateUtils.sinceNowDate.
        timeStamp.setText(MMITDateUtils.sinceNowDate(entry.getPublishedDate()));
        msg.setText(entry.getContentSnippet());

        return convertView;
    }
}
