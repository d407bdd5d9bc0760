/*
 * Lays out one risk's details as a single list. Position 0 is a header with the photo, title,
 * three ratings and a no-controls notice. Each risk control follows as one row, and a last footer
 * shows the post-control ratings. With n controls the list holds n + 2 rows, and the control for a
 * given position is at index position - 1. A null control list is counted as zero controls. The
 * context is captured when views are created and then used for image loading during binding.
 */
package nz.org.solderio.me.adapters;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import nz.org.solderio.me.R;
import nz.org.solderio.me.common.MEFont;
import nz.org.solderio.me.database.records.RiskControlRecord;
import nz.org.solderio.me.database.records.RiskRecord;
import nz.org.solderio.me.widgets.RiskLabel;

public class RiskDetailsAdapter extends RecyclerView.Adapter<RiskDetailsAdapter.ViewHolder> {

    private static final String TAG = RiskDetailsAdapter.class.getSimpleName();

    /**
     * Set from the parent in each onCreateViewHolder call. setCoverImageView reads it during
     * binding, which works because RecyclerView creates a holder before it binds one.
     */
    private Context mContext;

    /**
     * Either field may be null; binding skips the parts that would need them.
     */
    private RiskRecord mRisk;
    private List<RiskControlRecord> mRiskControls;

    /**
     * View type codes. The header and footer are matched exactly, and any other type falls through
     * to the control-row layout.
     */
    private final int VIEW_HEADER = 1;
    private final int VIEW_ITEM = 2;
    private final int VIEW_FOOTER = 3;

    public RiskDetailsAdapter(RiskRecord risk, List<RiskControlRecord> riskControls) {
        mRisk = risk;
        mRiskControls = riskControls;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        mContext = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(mContext);

        switch (viewType) {
            case VIEW_HEADER:
                v = inflater.inflate(R.layout.view_header_risk_details, parent, false);
                break;
            case VIEW_FOOTER:
                v = inflater.inflate(R.layout.view_footer_risk_details, parent, false);
                break;
            default:
                v = inflater.inflate(R.layout.view_item_risk_control_details, parent, false);
        }
        MEFont.changeViewGroupFonts((ViewGroup) v, MEFont.getFontRegular());
        return new ViewHolder(v, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Uses the type recorded in the holder, which was set from getItemViewType when the holder
        // was created.
        switch (holder.holderType) {
            case VIEW_HEADER:
                // With no risk, the header keeps its inflated defaults.
                if (mRisk != null) {
                    setCoverImageView(holder.ivRiskCoverImage, mRisk.getImageUri());

                    holder.tvTitle.setText(mRisk.getTitle());
                    holder.rlOverall.setLevel(mRisk.getOverallRating());
                    holder.rlLikelihood.setLevel(mRisk.getLikelihoodRating());
                    holder.rlConsequence.setLevel(mRisk.getConsequenceRating());

                    // Shown only when there are no controls, which includes a null list; for
                    // example, an empty list gives a count of 0, so the notice is visible.
                    holder.llNoControl.setVisibility(
                        (getRiskControlCount() == 0) ? View.VISIBLE : View.GONE);
                }
                break;

            case VIEW_ITEM:
                // The header takes position 0, so position 1 reads control index 0, and position n
                // reads index n - 1.
                if (mRiskControls != null && mRiskControls.size() != 0) {
                    holder.tvRiskControlCategory.setText(
                        mRiskControls.get(position - 1).getCategory());
                    holder.tvRiskControlDescription.setText(
                        mRiskControls.get(position - 1).getFullDescription());
                }
                break;

            case VIEW_FOOTER:
                if (mRisk != null) {
                    // Shows the ratings after controls are applied, taken from the same risk as
                    // the header.
                    holder.rlPcLikelihood.setLevel(mRisk.getPostControlLikelihoodRating());
                    holder.rlPcConsequence.setLevel(mRisk.getPostControlConsequenceRating());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Loads the image URI with Picasso. The placeholder shows until the image arrives, and fit
     * with centerCrop scales the picture to fill the view, cropping the overflow.
     */
    private void setCoverImageView(ImageView ivRiskCoverImage, Uri imageUri) {
        Picasso.with(mContext)
                .load(imageUri)
                .placeholder(R.drawable.risk_photo_placeholder)
                .fit()
                .centerCrop()
                .into(ivRiskCoverImage);
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 controls, position 0 is the header, 1 and 2 are controls, and 3 is the footer.
        // With no controls, 0 is the header and 1 is the footer.
        return position == 0 ? VIEW_HEADER :
                (position == getRiskControlCount() + 1) ? VIEW_FOOTER :
                        VIEW_ITEM;
    }

    private int getRiskControlCount() {
        // A null list is treated as empty, so counting and layout still work.
        return (mRiskControls == null) ? 0 : mRiskControls.size();
    }

    @Override
    public int getItemCount() {
        // Adds 2 for the header and footer, so the list is never shorter than two rows.
        return getRiskControlCount() + 2;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Only the fields for this type are looked up; the others stay null, so binding must touch
         * only the fields matching this value.
         */
        int holderType;

        // Header
        TextView tvTitle;
        ImageView ivRiskCoverImage;
        RiskLabel rlOverall;
        RiskLabel rlLikelihood;
        RiskLabel rlConsequence;
        LinearLayout llNoControl;

        // RiskControlRecord
        TextView tvRiskControlCategory;
        TextView tvRiskControlDescription;

        // Footer
        RiskLabel rlPcLikelihood;
        RiskLabel rlPcConsequence;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            holderType = viewType;

            switch (viewType) {
                case VIEW_HEADER:
                    tvTitle = (TextView) itemView.findViewById(R.id.TV_RiskDetailsActivity_hazard_title);
                    ivRiskCoverImage = (ImageView) itemView.findViewById(R.id.ivRiskCoverPhoto);
                    rlOverall = (RiskLabel) itemView.findViewById(R.id.risk_label_details_overall_rating);
                    rlLikelihood = (RiskLabel) itemView.findViewById(R.id.risk_label_details_likelihood_rating);
                    rlConsequence = (RiskLabel) itemView.findViewById(R.id.risk_label_details_consequence_rating);
                    llNoControl = (LinearLayout) itemView.findViewById(R.id.LL_RiskManagementActivity_NoControl);
                    break;

                case VIEW_ITEM:
                    tvRiskControlCategory = (TextView)itemView.findViewById(R.id.tvRiskDetailsRiskControlCategory);
                    tvRiskControlDescription = (TextView)itemView.findViewById(R.id.tvRiskDetailsRiskControlDescription);
                    break;

                case VIEW_FOOTER:
                    rlPcLikelihood = (RiskLabel) itemView.findViewById(R.id.risk_label_details_post_control_likelihood_rating);
                    rlPcConsequence = (RiskLabel) itemView.findViewById(R.id.risk_label_details_post_control_consequence_rating);
                    break;
            }
        }
    }
}
