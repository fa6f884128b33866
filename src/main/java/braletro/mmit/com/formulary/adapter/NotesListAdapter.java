/*
 * Shows notes as a list of headings with collapsible groups of descriptions. Each row is a map
 * with type, pId, name and isExpanded entries. The constructor splits the input into the visible
 * rows and the member rows hidden under them, keyed by parent pId. getItemViewType passes the
 * parsed type to onCreateViewHolder, and onBindViewHolder fills the matching holder. Tapping a
 * sub-heading makes buttonClick splice that group into or out of the visible list, changing the
 * list and the isExpanded flags in place, so both must stay in step.
 */
package braletro.mmit.com.formulary.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import braletro.mmit.com.formulary.R;

public class NotesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<HashMap<String, String>> list = new ArrayList<>();
    /**
     * Member rows grouped by the pId of the visible row they follow; filled once by
     * getFilteredList during construction and read on every expand or collapse.
     */
    HashMap<String, List<HashMap<String, String>>> memberList = new HashMap<>();

    /**
     * These match the numeric type strings in the data; type 4 has no constant, but it stays in
     * the visible list like a heading and is drawn with the description layout.
     */
    int MAIN_HEADING = 1;
    int SUB_HEADING = 2;
    int DESCRIPTION = 3;

    Context context;

    public NotesListAdapter(Context context, List<HashMap<String, String>> list) {
        this.context = context;
        // The field initializer for memberList runs before this call, so getFilteredList can fill
        // it.
        this.list = getFilteredList(list);
    }

    private List<HashMap<String, String>> getFilteredList(List<HashMap<String, String>> list) {

        List<HashMap<String, String>> tempList = new ArrayList<>();
        String notesId = "";
        for (int i = 0; i < list.size(); i++) {

            HashMap<String, String> item = list.get(i);
            String itemType = item.get("type");

            // Types 1, 2 and 4 stay visible and become the current parent; any other type,
            // including a missing one, is filed under the pId of the last visible row, or under
            // the starting empty id if none came yet. For types 1,2,3,3,2,3 named A,B,x,y,C,z, the
            // visible list is A,B,C and the groups are B's pId to x,y and C's pId to z.
            if ("1".equals(itemType) || "2".equals(itemType) || "4".equals(itemType)) {
                tempList.add(item);
                notesId = item.get("pId");
            } else {

                if (memberList.containsKey(notesId)) {
                    List<HashMap<String,String>> members = memberList.get(notesId);
                    members.add(item);
                } else {
                    List<HashMap<String,String>> members = new ArrayList<>();
                    members.add(item);
                    memberList.put(notesId, members);
                }
            }
        }

        return tempList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == MAIN_HEADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_note_heading, parent, false);
            viewHolder = new ViewHolderMainHeading(view);
        } else if (viewType == SUB_HEADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_note_sub_heading, parent, false);
            viewHolder = new ViewHolderSubHeading(view);
        } else if (viewType == DESCRIPTION || viewType == 4) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_note_description, parent, false);
            viewHolder = new ViewHolderDescription(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        try {
            final HashMap<String, String> item = list.get(position);
            int type = Integer.parseInt(item.get("type"));

            if (type == MAIN_HEADING) {

                ((ViewHolderMainHeading) holder).txtMainHeading.setText(item.get("name"));
                ((ViewHolderMainHeading) holder).txtMainHeading.setPaintFlags(
                        ((ViewHolderMainHeading) holder).txtMainHeading.getPaintFlags()
                                | Paint.UNDERLINE_TEXT_FLAG);

            } else if (type == SUB_HEADING) {

                ((ViewHolderSubHeading) holder).txtSubHeading.setText(item.get("name"));
                // An isExpanded of "0" shows the add icon and any other value the remove icon; the
                // entry must be present, or the exception is caught and printed below.
                if (item.get("isExpanded").equals("0")) {
                    ((ViewHolderSubHeading) holder).btnExpand.
                            setImageDrawable(context.getResources().getDrawable(R.drawable.ic_add));
                } else {
                    ((ViewHolderSubHeading) holder).btnExpand.
                            setImageDrawable(context.getResources().getDrawable(R.drawable.ic_remove));
                }
                ((ViewHolderSubHeading) holder).layoutContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        buttonClick(item, holder);
                    }
                });

                ((ViewHolderSubHeading) holder).btnExpand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        buttonClick(item, holder);
                    }
                });

            } else {

                String url;

                String description = item.get("name");
                // Text containing www is passed through getFormattedURL before being parsed as
                // HTML.
                if (description.contains("www")) {
                    url = getFormattedURL(description);
                } else {
                    url = description;
                }

                ((ViewHolderDescription) holder).txtDescription.setText(Html.fromHtml(url));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Expands or collapses the member rows that follow a sub-heading.
    private void buttonClick(HashMap<String, String> item, RecyclerView.ViewHolder holder) {
        try {
            // indexOf compares maps by content, so the position comes from the first visible row
            // equal to this item.
            int position = list.indexOf(item);
            ViewHolderSubHeading new_holder = (ViewHolderSubHeading) holder;
            // Assumes the members are on screen right below this row exactly when isExpanded is
            // "1"; at construction no members are in the visible list.
            if (item.get("isExpanded").equals("1")) {
                item.put("isExpanded", "0");
                new_holder.btnExpand.
                        setImageDrawable(context.getResources().getDrawable(R.drawable.ic_add));
                List<HashMap<String, String>> tempList = memberList.get(item.get("pId"));
                if (tempList != null) {
                    for (int i = 0; i < tempList.size(); i++) {
                        // Each removal shifts the next member into position + 1, so removing that
                        // index size times drops the whole group; with the row at 1 and two
                        // members, index 2 is removed twice.
                        list.remove(position + 1);
                    }
                    notifyItemRangeRemoved((position + 1), tempList.size());
                }
            } else {
                item.put("isExpanded", "1");
                new_holder.btnExpand.
                        setImageDrawable(context.getResources().getDrawable(R.drawable.ic_remove));
                List<HashMap<String, String>> tempList = memberList.get(item.get("pId"));
                if (tempList != null) {
                    // Members are inserted directly below the sub-heading in their stored order.
                    list.addAll(position + 1, tempList);
                    notifyItemRangeInserted(position + 1, tempList.size());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        // The view type is the row's type value itself, which onCreateViewHolder maps to a layout.
        return Integer.parseInt(list.get(position).get("type"));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolderMainHeading extends RecyclerView.ViewHolder {

        public TextView txtMainHeading;

        public ViewHolderMainHeading(View itemView) {
            super(itemView);
            txtMainHeading = (TextView) itemView.findViewById(R.id.txtMainHeading);
        }
    }

    public class ViewHolderSubHeading extends RecyclerView.ViewHolder {

        public TextView txtSubHeading;
        ImageButton btnExpand;
        LinearLayout layoutContainer;

        public ViewHolderSubHeading(View itemView) {
            super(itemView);
            txtSubHeading = (TextView) itemView.findViewById(R.id.txtSubHeading);
            btnExpand = (ImageButton) itemView.findViewById(R.id.btnExpand);
            layoutContainer = (LinearLayout) itemView.findViewById(R.id.layoutContainer);
        }
    }

    public class ViewHolderDescription extends RecyclerView.ViewHolder {

        public TextView txtDescription;

        public ViewHolderDescription(View itemView) {
            super(itemView);
            txtDescription = (TextView) itemView.findViewById(R.id.txtDescription);
            // LinkMovementMethod lets taps on link spans in the HTML text open them.
            txtDescription.setClickable(true);
            txtDescription.setLinksClickable(true);
            txtDescription.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private String getFormattedURL(String description) {
        String url = description;
        if (!(url.contains("http"))) {
            url = url.replaceAll("www.", "http://www.");
        }
        return url;
    }
}
