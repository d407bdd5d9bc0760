/*
 * Drives the edit screen for one risk as a RecyclerView list. The list holds a header row with the
 * title, assessment, photo and before-control likelihood and consequence bars, then one row per
 * risk control, then a footer with the after-control bars and the overall rating. The ViewHolder
 * constructor stores the header and footer widgets in the adapter's own fields, so the other
 * methods read and write whichever header and footer were inflated last. The risk record is the
 * shared state: header edits reach it only through updateRiskFromUi, while footer bar moves write
 * into it at once. A tap on a control row or the add button starts RiskControlActivity for a
 * result, and the returned control is merged in by handleReceivedRiskControl.
 */
package nz.org.solderio.me.adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appyvet.rangebar.RangeBar;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import nz.org.solderio.me.R;
import nz.org.solderio.me.activities.workplace.RiskControlActivity;
import nz.org.solderio.me.common.BaseConstant;
import nz.org.solderio.me.common.MEFont;
import nz.org.solderio.me.common.UIHelper;
import nz.org.solderio.me.common.Utils;
import nz.org.solderio.me.common.photo.PhotoHelper;
import nz.org.solderio.me.database.records.RiskControlRecord;
import nz.org.solderio.me.database.records.RiskRecord;
import nz.org.solderio.me.endpoint.jsons.RiskJson;
import nz.org.solderio.me.utils.DataValidationUtils;
import nz.org.solderio.me.widgets.RiskLabel;

/**
 * Positions are laid out as 0 for the header, 1 to n for the n risk controls, and n+1 for the
 * footer.
 */
public class RiskManagementAdapter extends RecyclerView.Adapter<RiskManagementAdapter.ViewHolder> {

    private static final String TAG = RiskManagementAdapter.class.getSimpleName();
    private final int VIEW_HEADER = 1;
    private final int VIEW_ITEM = 2;
    private final int VIEW_FOOTER = 3;
    private final RiskRecord mRisk;
    /**
     * Held by reference: handleReceivedRiskControl adds and removes on this same list, so the
     * caller's list is edited directly.
     */
    private List<RiskControlRecord> mRiskControls;
    /**
     * Taken from the parent's context when the first holder is created and null before that. The
     * photo helper, Picasso and the activity launch all use it.
     */
    private Activity mActivity;
    /**
     * A new helper is made on each camera or gallery tap. setImageFromCamera and
     * setImageFromGallery read it, so they must follow one of those taps.
     */
    public PhotoHelper mPhotoHelper;
    /**
     * Stays true only for the jobId constructor. When false, newly added controls get this risk's
     * UUID as their risk ID.
     */
    private boolean isNewRisk = true;
    private String mJobId;
    /**
     * The control count at construction: 0 for a new risk, otherwise the size of the given list.
     * Nothing here updates it as controls are added.
     */
    public int initialRiskControlNum;

    // Header views
    Button btnAddGallery;
    /**
     * Like every header field, this is assigned by the ViewHolder constructor rather than on bind.
     * It is null until the header holder exists, which is why updateRiskFromUi and getRiskFromUi
     * check each one.
     */
    Button btnAddCamera;
    MaterialEditText etTitle;
    EditText etAssessment;
    ImageView ivRisk;
    ImageButton btnRiskDel;

    RangeBar rbLikelihood;
    RangeBar rbConsequence;
    RiskLabel rlLikelihood;
    RiskLabel rlConsequence;

    ImageButton btnAddRiskControl;
    LinearLayout llNoControl;

    // Footer views
    RangeBar rbPcLikelihood;
    /**
     * Footer fields are set the same way when the footer holder is built, and are null before
     * then.
     */
    RangeBar rbPcConsequence;
    RiskLabel rlPcLikelihood;
    RiskLabel rlPcConsequence;
    RiskLabel rlOverall;

    /**
     * Starts a blank risk tied to the job, with an empty control list.
     */
    public RiskManagementAdapter(String jobId) {
        this.mJobId = jobId;
        mRisk = new RiskRecord();
        mRisk.setJobId(jobId);
        mRiskControls = new ArrayList<>();
        initialRiskControlNum = 0;
    }

    /**
     * riskControls must not be null here, since its size is read at once.
     */
    public RiskManagementAdapter(RiskRecord risk, List<RiskControlRecord> riskControls) {
        this.isNewRisk = false;
        mRisk = risk;
        mRiskControls = riskControls;
        initialRiskControlNum = riskControls.size();
    }

    /**
     * Replaces the list but leaves initialRiskControlNum as it was. getRiskControlCount treats a
     * null list as zero.
     */
    public void setRiskControls(List<RiskControlRecord> mRiskControls) {
        this.mRiskControls = mRiskControls;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast requires the RecyclerView's context to be an Activity, or it throws
        // ClassCastException.
        mActivity = (Activity) parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(mActivity);

        View v;
        switch (viewType) {
            case VIEW_HEADER:
                v = inflater.inflate(R.layout.view_header_risk_management, parent, false);
                break;
            case VIEW_FOOTER:
                v = inflater.inflate(R.layout.view_footer_risk_management, parent, false);
                break;
            case VIEW_ITEM:
            // Any unknown type falls back to the control-row layout.
            default:
                v = inflater.inflate(R.layout.view_item_risk_control_details, parent, false);
                break;
        }
        // Applies the regular font to the whole inflated tree. This assumes each layout's root is
        // a ViewGroup.
        MEFont.changeViewGroupFonts((ViewGroup) v, MEFont.getFontRegular());
        return new ViewHolder(v, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        switch (holder.holderType) {
            case VIEW_HEADER:

                setHeaderListeners(holder);

                refreshImage();
                btnRiskDel.setVisibility(mRisk.getImageUri() == null ? View.INVISIBLE : View.VISIBLE);

                // The fields are filled from the record once; a later rebind keeps what the user
                // has typed or dragged since, which reaches the record only in updateRiskFromUi.
                if (!holder.headerFilled) {
                    etTitle.setText(mRisk.getTitle());
                    etAssessment.setText(mRisk.getAssessment());
                    // Stored ratings start at 1 while pin indices start at 0. A rating of 3 puts
                    // the right pin at index 2, and a rating of 0 is clamped to index 0, which
                    // reads back as rating 1.
                    rbLikelihood.setRangePinsByIndices(0, Math.max(mRisk.getLikelihoodRating() - 1, 0));
                    rbConsequence.setRangePinsByIndices(0, Math.max(mRisk.getConsequenceRating() - 1, 0));
                    holder.headerFilled = true;
                }

                // The "no control" block shows only while the count is zero, and it changes only
                // when the header is bound again.
                llNoControl.setVisibility(getRiskControlCount() == 0 ? View.VISIBLE : View.GONE);

                break;
            case VIEW_ITEM:

                // With an empty list no position maps to an item, because getItemViewType gives
                // position 1 to the footer. The guard just skips binding.
                if (mRiskControls == null || mRiskControls.size() <= 0) {
                    // No risk controls to show
                    break;
                } else {

                    // Controls are read at position - 1 because position 0 is the header, so
                    // position 1 shows the first control.
                    setRiskControlRowClickListener(holder, position);

                    // Risk Control Row
                    holder.tvRiskControlCategory.setText(mRiskControls.get(position - 1).getCategory());
                    holder.tvRiskControlDescription.setText(mRiskControls.get(position - 1).getFullDescription());
                }
                break;
            case VIEW_FOOTER:

                setFooterListeners(holder);

                // The pins are reset from the record on every bind. Dragged values still survive,
                // because the footer listeners write each change into mRisk straight away.
                rbPcLikelihood.setRangePinsByIndices(0, Math.max(mRisk.getPostControlLikelihoodRating() - 1, 0));
                rbPcConsequence.setRangePinsByIndices(0, Math.max(mRisk.getPostControlConsequenceRating() - 1, 0));
                break;
        }
    }

    /**
     * The tap opens whatever control sits at position - 1 in mRiskControls when it is clicked.
     */
    private void setRiskControlRowClickListener(ViewHolder holder, final int position) {
        holder.riskControlRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRiskControl(mRiskControls.get(position - 1));
            }
        });
    }

    private void setFooterListeners(ViewHolder holder) {
        // Range bars
        rbPcLikelihood.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
                // The label takes the pin's text value, while the record takes the index plus one.
                // For example, index 3 stores rating 4, and then the overall rating is recomputed
                // from the record and shown.
                rlPcLikelihood.setLevel(Integer.valueOf(rightPinValue));

                mRisk.setPostControlLikelihoodRating(rbPcLikelihood.getRightIndex() + 1);
                rlOverall.setLevel(mRisk.calcAndSetOverallRating());
            }
        });
        rbPcConsequence.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
                rlPcConsequence.setLevel(Integer.valueOf(rightPinValue));

                mRisk.setPostControlConsequenceRating(rbPcConsequence.getRightIndex() + 1);
                rlOverall.setLevel(mRisk.calcAndSetOverallRating());
            }
        });
    }

    private void setHeaderListeners(ViewHolder holder) {
        // Range bars
        rbLikelihood.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
                // Header bars only move their labels. The record picks up these ratings in
                // updateRiskFromUi.
                rlLikelihood.setLevel(Integer.valueOf(rightPinValue));
            }
        });
        rbConsequence.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
                rlConsequence.setLevel(Integer.valueOf(rightPinValue));
            }
        });

        // Add image button
        btnAddCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap replaces the helper, so the later result is handled by whichever helper
                // was made last.
                mPhotoHelper = new PhotoHelper(mActivity, PhotoHelper.ACTION_TAKE_PHOTO);
            }
        });
        btnAddGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPhotoHelper = new PhotoHelper(mActivity, PhotoHelper.ACTION_PICK_IMAGE);
            }
        });

        // Add control
        btnAddRiskControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RiskControlRecord riskControl = new RiskControlRecord();
                // A control for an unsaved risk gets no risk ID at this point.
                if (!isNewRisk) riskControl.setRiskId(mRisk.getUuid());
                // Copies the screen into mRisk before the control screen opens, so the record
                // holds the values typed so far.
                updateRiskFromUi();

                openRiskControl(riskControl);
            }
        });

        // Picture delete
        btnRiskDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the URI cleared, refreshImage shows the placeholder and hides this delete
                // button.
                mRisk.setImageUri(null);
                refreshImage();
            }
        });
    }

    private void openRiskControl(RiskControlRecord riskControl) {
        // ACTION_RISK_CONTROLS identifies this result in the host activity, which hands the
        // returned control to handleReceivedRiskControl.
        UIHelper.startActivityFromRightWithRecordForResult(
                mActivity,
                RiskControlActivity.class,
                riskControl,
                "risk_control",
                BaseConstant.ACTION_RISK_CONTROLS);
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 controls, position 0 is the header, positions 1 and 2 are items, and position 3
        // is the footer.
        return position == 0 ? VIEW_HEADER :
                position == getRiskControlCount() + 1 ? VIEW_FOOTER : VIEW_ITEM;
    }

    private int getRiskControlCount() {
        return mRiskControls == null ? 0 : mRiskControls.size();
    }

    @Override
    public int getItemCount() {
        // The two extra rows are the header and footer, so an empty risk still shows 2 rows.
        return getRiskControlCount() + 2;
    }

    /**
     * Only the control-row widgets live on the holder; header and footer widgets go to adapter
     * fields. holderType keeps the view type so onBindViewHolder can switch on it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        View riskControlRow;
        TextView tvRiskControlCategory;
        TextView tvRiskControlDescription;

        int holderType;
        /**
         * Kept per holder, so a newly created header holder fills itself from mRisk again.
         */
        boolean headerFilled;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            switch (viewType) {
                case VIEW_HEADER:
                    btnAddGallery = (Button) itemView.findViewById(R.id.btnRiskManagementGalleryAddImage);
                    btnAddCamera = (Button) itemView.findViewById(R.id.btnRiskManagementCameraAddImage);
                    etTitle = (MaterialEditText) itemView.findViewById(R.id.MET_RiskManagementActivity_hazard_title);
                    etAssessment = (EditText) itemView.findViewById(R.id.ET_RiskManagementActivity_risk_assessment);
                    ivRisk = (ImageView) itemView.findViewById(R.id.IV_RiskManagementActivity_hazard_img);
                    btnRiskDel = (ImageButton) itemView.findViewById(R.id.IV_RiskManagementActivity_hazard_img_del);

                    rbLikelihood = (RangeBar) itemView.findViewById(R.id.range_bar_likelihood);
                    rbConsequence = (RangeBar) itemView.findViewById(R.id.range_bar_consequence);
                    rlLikelihood = (RiskLabel) itemView.findViewById(R.id.risk_label_likelihood);
                    rlConsequence = (RiskLabel) itemView.findViewById(R.id.risk_label_consequence);

                    btnAddRiskControl = (ImageButton) itemView.findViewById(R.id.addRiskControl);
                    llNoControl = (LinearLayout) itemView.findViewById(R.id.LL_RiskManagementActivity_NoControl);
                    break;
                case VIEW_ITEM:
                    riskControlRow = itemView;
                    tvRiskControlCategory = (TextView) itemView.findViewById(R.id.tvRiskDetailsRiskControlCategory);
                    tvRiskControlDescription = (TextView) itemView.findViewById(R.id.tvRiskDetailsRiskControlDescription);
                    break;
                case VIEW_FOOTER:
                    rbPcLikelihood = (RangeBar) itemView.findViewById(R.id.range_bar_pc_likelihood);
                    rbPcConsequence = (RangeBar) itemView.findViewById(R.id.range_bar_pc_consequence);
                    rlPcLikelihood = (RiskLabel) itemView.findViewById(R.id.risk_label_pc_likelihood);
                    rlPcConsequence = (RiskLabel) itemView.findViewById(R.id.risk_label_pc_consequence);
                    rlOverall = (RiskLabel) itemView.findViewById(R.id.risk_label_edit_overall_rating);
                    break;
            }
            holderType = viewType;
        }
    }

    /**
     * Needs the helper made by a camera tap; the image shown afterwards is whatever URI it
     * returns.
     */
    public void setImageFromCamera() {
        mRisk.setImageUri(mPhotoHelper.handleCameraPhoto());
        refreshImage();
    }

    public void setImageFromGallery(Intent data) {
        mRisk.setImageUri(mPhotoHelper.handleGalleryPickedPhoto(data));
        refreshImage();
    }

    /**
     * Requires the header views and mActivity to exist. A null URI leaves the placeholder drawable
     * in the image view.
     */
    public void refreshImage() {
        Picasso.with(mActivity).load(mRisk.getImageUri())
                .placeholder(R.drawable.risk_photo_placeholder)
                .fit().centerCrop().into(ivRisk);

        btnRiskDel.setVisibility(mRisk.getImageUri() == null ? View.INVISIBLE : View.VISIBLE);
    }

    public boolean handleMandatoryFields() {
        // Negates the helper's result for etTitle, so true means the title passed the check.
        return !DataValidationUtils.ifEmptyShowSnackbar(mActivity, etTitle, R.string.hazard_title);
    }

    /**
     * Each call stamps the risk with the current date and recomputes its overall rating. A row
     * that has not been built yet leaves its stored values untouched.
     */
    public RiskRecord updateRiskFromUi() {
        mRisk.setDate(Utils.getStandardNowDate());
        if(etTitle != null) mRisk.setTitle(etTitle.getText().toString());
        if(etAssessment != null) mRisk.setAssessment(etAssessment.getText().toString());
        if(rbLikelihood != null) mRisk.setLikelihoodRating(rbLikelihood.getRightIndex() + 1);
        if(rbConsequence != null) mRisk.setConsequenceRating(rbConsequence.getRightIndex() + 1);
        if(rbPcLikelihood != null) mRisk.setPostControlLikelihoodRating(rbPcLikelihood.getRightIndex() + 1);
        if(rbPcConsequence != null) mRisk.setPostControlConsequenceRating(rbPcConsequence.getRightIndex() + 1);
        mRisk.calcAndSetOverallRating();
        return mRisk;
    }

    /**
     * Builds a snapshot with the same UUID without changing mRisk. Only the title, assessment and
     * four ratings are copied; the date, image, job and overall rating are not set here.
     */
    public RiskRecord getRiskFromUi() {
        RiskRecord riskRecordUi = new RiskRecord(mRisk.getUuid());
        riskRecordUi.setTitle(etTitle != null ? etTitle.getText().toString() : mRisk.getTitle());
        riskRecordUi.setAssessment(etAssessment != null ? etAssessment.getText().toString() : mRisk.getAssessment());
        riskRecordUi.setLikelihoodRating(rbLikelihood != null ? rbLikelihood.getRightIndex() + 1 : mRisk.getLikelihoodRating());
        riskRecordUi.setConsequenceRating(rbConsequence != null ? rbConsequence.getRightIndex() + 1 : mRisk.getConsequenceRating());
        riskRecordUi.setPostControlLikelihoodRating(rbPcLikelihood != null ? rbPcLikelihood.getRightIndex() + 1 : mRisk.getPostControlLikelihoodRating());
        riskRecordUi.setPostControlConsequenceRating(rbPcConsequence != null ? rbPcConsequence.getRightIndex() + 1 : mRisk.getPostControlConsequenceRating());
        return riskRecordUi;
    }

    /**
     * A UUID match, ignoring case, replaces the control at the same index so the order is kept;
     * otherwise the control is appended. For example, with [A, B], a returned B lands at index 1,
     * and a returned C makes [A, B, C]. This method calls no notify method on the adapter.
     */
    public void handleReceivedRiskControl(RiskControlRecord newRecord) {
        for (int i = 0; i < getRiskControlCount(); i++) {
            if (mRiskControls.get(i).getUuid().equalsIgnoreCase(newRecord.getUuid())) { // its an update
                mRiskControls.remove(i);
                mRiskControls.add(i, newRecord);
                return;
            }
        }
        // its a new record
        mRiskControls.add(newRecord);
    }

    public RiskJson getRiskJson() {
        // Goes through updateRiskFromUi, so the JSON matches the screen, and as a side effect the
        // record's date is set to now.
        return updateRiskFromUi().toJson(mRiskControls);
    }

    public RiskRecord getRisk() {
        return mRisk;
    }

    public int getRiskControlNum() {
        // Unlike getRiskControlCount, this reads the list without a null check.
        return mRiskControls.size();
    }

}
