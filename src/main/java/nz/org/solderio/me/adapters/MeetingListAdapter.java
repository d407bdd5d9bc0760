/*
 * Lists meetings followed by one footer row. getItemCount adds one to the meeting count, and
 * getItemViewType marks the last position as the footer. onCreateViewHolder inflates either a
 * meeting row or the footer from that type. onBindViewHolder fills only meeting rows, each of
 * which opens MeetingDetailActivity for a result when tapped.
 */
package nz.org.solderio.me.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import nz.org.solderio.me.R;
import nz.org.solderio.me.activities.workplace.MeetingDetailActivity;
import nz.org.solderio.me.common.BaseConstant;
import nz.org.solderio.me.common.MEFont;
import nz.org.solderio.me.common.UIHelper;
import nz.org.solderio.me.common.Utils;
import nz.org.solderio.me.database.records.MeetingRecord;
import nz.org.solderio.me.utils.FooterViewHolder;
import nz.org.solderio.me.utils.ViewHolder;

public class MeetingListAdapter extends RecyclerView.Adapter<ViewHolder> {
    /**
     * Held by the same reference the caller passed in, and must not be null, since getItemCount
     * calls size on it.
     */
    private List<MeetingRecord> meetingList;
    /**
     * Used for fonts and cast to Activity when a row is tapped, so it must be an Activity.
     */
    private Context context;

    public MeetingListAdapter(Context context, List<MeetingRecord> meetingList) {
        this.context = context;
        this.meetingList = meetingList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;

        // A meeting row or the footer; any other type returns null.
        switch (viewType) {
            case BaseConstant.ITEM_FROM_LIST:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_item_meeting_list, parent, false);
                MEFont.initializeFonts(context);
                MEFont.changeViewGroupFonts((ViewGroup) view, MEFont.getFontRegular());
                holder = new ItemViewHolder(view);
                break;
            case BaseConstant.ITEM_FOOTER:
                View footerview = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_risk_list_footer, parent, false);
                holder = new FooterViewHolder(footerview);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewholder, int position) {
        // Dispatches on the type stored in the holder when it was created; the footer has nothing
        // to bind.
        switch (viewholder.type) {
            case BaseConstant.ITEM_FROM_LIST:
                // Every position here is a valid index, because the only extra position, size(),
                // is the footer.
                final MeetingRecord currentItem = meetingList.get(position);
                ItemViewHolder holder = (ItemViewHolder) viewholder;
                // Formats the meeting date as "dd MMM yy".
                holder.tvDate.setText(Utils.getStringDate(currentItem.getDate(), "dd MMM yy"));
                holder.tvTitle.setText(currentItem.getTitle());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Started for a result with REQUEST_MEETING, so the calling Activity can
                        // tell meeting results apart; the context must be an Activity for this
                        // cast.
                        UIHelper.startActivityFromBottomWithDataIDForResult(
                                (Activity) context,
                                MeetingDetailActivity.class,
                                currentItem.getUuid(),
                                "meetingId",
                                BaseConstant.REQUEST_MEETING);
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One more than the meeting count, for the footer, so an empty list still shows one row,
        // the footer alone.
        return meetingList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 meetings the count is 4, so position 3 is the footer and positions 0 to 2 are
        // meetings.
        return (position == getItemCount() - 1) ? BaseConstant.ITEM_FOOTER : BaseConstant.ITEM_FROM_LIST;
    }

    /**
     * Marked ITEM_FROM_LIST in its constructor, which is what lets onBindViewHolder pick it out
     * and cast it.
     */
    public class ItemViewHolder extends ViewHolder {
        TextView tvTitle;
        TextView tvDate;

        public ItemViewHolder(View itemView) {
            super(itemView, BaseConstant.ITEM_FROM_LIST);
            tvTitle = (TextView) itemView.findViewById(R.id.TV_Meeting_title);
            tvDate = (TextView) itemView.findViewById(R.id.TV_Meeting_date);
        }
    }
}
