package nz.org.solderio.me.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import nz.org.solderio.me.R;

/**
 * Compound row of a title and a details line, built from R.layout.view_details_row and configured
 * by the SimpleDetailsRow XML attributes; the setters keep the stored fields and the TextViews in
 * step.
 */
public class SimpleDetailsRow extends RelativeLayout {

	private final RelativeLayout rootView;
	private TextView tvTitle, tvDetails;
	
	// XML attributes
	private String titleText, detailsText;
	private boolean isDetailsRed;
	private Context mContext;
		
	public SimpleDetailsRow(Context context, AttributeSet attrs) {
		super(context, attrs);		
		// obtain custom XML params
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.SimpleDetailsRow);
		titleText = mTypedArray.getString(R.styleable.SimpleDetailsRow_sdr_title);
		detailsText = mTypedArray.getString(R.styleable.SimpleDetailsRow_sdr_details);
		isDetailsRed = mTypedArray.getBoolean(R.styleable.SimpleDetailsRow_sdr_detailsRed, false);
		mContext = context;
		// recycle it now
		mTypedArray.recycle();
		
		// get a LayoutInflater from the context and set up the child views
		LayoutInflater li = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
		// Attaching to this layout makes the inflated root child 0, which the next step relies on.
		li.inflate(R.layout.view_details_row, this, true);
		
		// Get a handle on the root view
	    rootView = (RelativeLayout) getChildAt(0);
	    
	    // Get references to the view components
	    tvTitle = (TextView) rootView.findViewById(R.id.tvRowTitle);
		tvDetails = (TextView) rootView.findViewById(R.id.tvRowDetails);
		
		// Apply custom XML params to the components
		setTitleText(titleText);
		// The setters need tvTitle and tvDetails, so they run only after the views are found.
		setDetailsText(detailsText);
		setDetailsRed(isDetailsRed);
	}
	
	 /**
     * Sets the text for the title
     * 
     * @param title
     */	
    public void setTitleText(String title) {
        this.titleText = title;
        tvTitle.setText(title);
    }

    /**
     * Sets the text for the body
     * 
     * @param detailsText
     */
    public void setDetailsText(String detailsText) {
        this.detailsText = detailsText;
        tvDetails.setText(detailsText);
    }

    /**
     * Sets whether the details text is shown in red
     * 
     * @param detailsIsRed
     */
    public void setDetailsRed(boolean detailsIsRed) {    	
        // The colour is resolved through the stored context on every call, so toggling back and
        // forth works.
        this.isDetailsRed = detailsIsRed;        
        // Colour the details text red or gray
        tvDetails.setTextColor(detailsIsRed ? 
        		mContext.getResources().getColor(R.color.me_details_row_red) : 
        			mContext.getResources().getColor(R.color.me_details_row_gray)
        );
    }    
    
    /**
     * Sets the typeface of both the title and the details text
     */
    public void setTypeface(Typeface tf) {
    	tvDetails.setTypeface(tf);
    	tvTitle.setTypeface(tf);
    }
}
