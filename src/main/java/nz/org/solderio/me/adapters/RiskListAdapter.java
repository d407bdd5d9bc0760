/*
 * Lists risks followed by one footer row, with the same layout scheme as the meeting list. The
 * last position is the footer and every other position is a risk row. A risk row shows the date,
 * the title and a label coloured from the overall rating. Tapping a risk row opens
 * RiskDetailsActivity for a result, passing the risk's uuid.
 */
package nz.org.solderio.me.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import nz.org.solderio.me.R;
import nz.org.solderio.me.activities.workplace.RiskDetailsActivity;
import nz.org.solderio.me.common.BaseConstant;
import nz.org.solderio.me.common.MEFont;
import nz.org.solderio.me.common.UIHelper;
import nz.org.solderio.me.common.Utils;
import nz.org.solderio.me.database.records.RiskRecord;
import nz.org.solderio.me.utils.FooterViewHolder;
import nz.org.solderio.me.utils.ViewHolder;
import nz.org.solderio.me.widgets.RiskLabel;

public class RiskListAdapter extends RecyclerView.Adapter<ViewHolder> {
    /**
     * Held by the same reference the caller passed in, and must not be null, since getItemCount
     * calls size on it.
     */
    private List<RiskRecord> riskList;
    /**
     * Used for fonts and the rating label, and cast to Activity when a row is tapped, so it must
     * be an Activity.
     */
    private Context context;

    public RiskListAdapter(Context context, List<RiskRecord> riskList) {
        this.context = context;
        this.riskList = riskList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;

        // A risk row or the footer; any other type returns null.
        switch (viewType) {
            case BaseConstant.ITEM_FROM_LIST:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_risk_list, parent, false);
                MEFont.initializeFonts(context);
                MEFont.changeViewGroupFonts((ViewGroup) view, MEFont.getFontRegular());
                holder = new ItemViewHolder(view);
                break;
            case BaseConstant.ITEM_FOOTER:
                View footerview = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_risk_list_footer, parent, false);
                holder = new FooterViewHolder(footerview);
                break;
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(ViewHolder viewholder, int position) {
        // Only risk rows are bound; the footer holder's type matches no case.
        switch (viewholder.type) {
            case BaseConstant.ITEM_FROM_LIST:
                // Every position here is a valid index, because the footer sits at position
                // size().
                final RiskRecord currentItem = riskList.get(position);
                ItemViewHolder holder = (ItemViewHolder) viewholder;
                holder.dateView.setText(Utils.getStringDate(currentItem.getDate(), "dd MMM yy"));
                holder.riskTitle.setText(currentItem.getTitle());
                // Sets up the label as an overall rating from this risk's overall score.
                holder.labelRisk.setupLabel(context, BaseConstant.RISK_OVERALL, currentItem.getOverallRating());

                // The listener sits on the row's root layout and is replaced on every bind, so a
                // recycled row opens the risk it now shows.
                holder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Started for a result with REQUEST_RISK, distinct from the meeting
                        // list's REQUEST_MEETING; the context must be an Activity for this cast.
                        UIHelper.startActivityFromBottomWithDataIDForResult(
                                (Activity) context,
                                RiskDetailsActivity.class,
                                currentItem.getUuid(),
                                "riskId",
                                BaseConstant.REQUEST_RISK);
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One more than the risk count, for the footer, so an empty list shows just the footer.
        return riskList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 risks the count is 3, so position 2 is the footer and positions 0 and 1 are
        // risks.
        return (position == getItemCount() - 1) ? BaseConstant.ITEM_FOOTER : BaseConstant.ITEM_FROM_LIST;
    }

    /**
     * Tagged ITEM_FROM_LIST so the bind switch recognises it and casts it safely.
     */
    public class ItemViewHolder extends ViewHolder {
        RiskLabel labelRisk;
        TextView riskTitle;
        TextView dateView;
        RelativeLayout rootView;

        public ItemViewHolder(View itemView) {
            super(itemView, BaseConstant.ITEM_FROM_LIST);
            labelRisk = (RiskLabel) itemView.findViewById(R.id.TV_RiskList_label);
            riskTitle = (TextView) itemView.findViewById(R.id.TV_RiskList_title);
            dateView = (TextView) itemView.findViewById(R.id.TV_RiskList_date);
            rootView = (RelativeLayout) itemView.findViewById(R.id.RL_RiskList_rootview);
        }

    }
}
