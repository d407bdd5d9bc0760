/*
 * Compound button showing an optional icon, a text and a numeric badge, all configured from lb_
 * XML attributes. The constructor reads the attributes, recycles the typed array, inflates the
 * layout, then applies icon, text and badge through the setters, so the same visibility rules hold
 * at creation and on later updates. Clicks are routed to the inflated root layout rather than to
 * this container.
 */
package nz.org.solderio.me.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import nz.org.solderio.me.R;

public class LabeledButton extends LinearLayout {
    private int labelValue;
    private String buttonText;

    private TextView mTextView;
    private TextView mLabelView;
    private final LinearLayout rootView;
    private ImageView iconView;

    public LabeledButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.LabeledButton);
        labelValue = mTypedArray.getInteger(R.styleable.LabeledButton_lb_labelValue, 0);
        buttonText = mTypedArray.getString(R.styleable.LabeledButton_lb_text);
        // A missing lb_icon yields resource id 0, which setIcon treats as no icon.
        Integer iconID = mTypedArray.getResourceId(R.styleable.LabeledButton_lb_icon, 0);

        mTypedArray.recycle();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_labeled_button, this, true);

        rootView = (LinearLayout) getChildAt(0);
        iconView = (ImageView) rootView.findViewById(R.id.IV_LabeledButton_icon) ;
        mTextView = (TextView) rootView.findViewById(R.id.TV_LabeledButton_text);
        mLabelView = (TextView) rootView.findViewById(R.id.TV_LabeledButton_label);

        setIcon(iconID);
        setButtonText(buttonText);
        setLabelValue(labelValue);

    }

    /**
     * Id 0 hides the icon view instead of loading a drawable.
     */
    private void setIcon(Integer iconID) {
        if (iconID == 0) {
            iconView.setVisibility(GONE);
        } else {
            iconView.setImageResource(iconID);
        }
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
        mTextView.setText(buttonText);
    }

    /**
     * The value is stored and then shown or hidden by the rule in setLabelValueWithConditionCheck.
     */
    public void setLabelValue(int labelValue) {
        this.labelValue = labelValue;
        setLabelValueWithConditionCheck(labelValue);
    }

    public void setTypeface(Typeface tf) {
        mTextView.setTypeface(tf);
    }

    /**
     * Zero or negative counts hide the badge; a positive count shows it as text, e.g. 3 is
     * displayed as "3".
     */
    private void setLabelValueWithConditionCheck(int labelValue) {
        if (labelValue <= 0) {
            mLabelView.setVisibility(GONE);
        } else {
            mLabelView.setVisibility(VISIBLE);
            mLabelView.setText(labelValue + "");
        }
    }

    /**
     * Registers the listener on the inflated root so taps on the content reach it; the null check
     * covers any call made before the constructor assigns rootView.
     */
    @Override
    public void setOnClickListener(OnClickListener clickListener) {
        if (rootView != null) {
            rootView.setOnClickListener(clickListener);
        }
    }
}
