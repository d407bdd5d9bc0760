/*
 * Coloured text badge showing a risk rating of one of three kinds: consequence, likelihood or
 * overall. The kind comes from rl_type and is fixed at construction; the level comes from
 * rl_riskLevel and can be changed later through setLevel, which reruns setupLabel with the stored
 * kind and context. setupLabel clamps the level to at least 1, stores the context and applies the
 * bold font, then a per-kind helper takes the label text from a string array at that level and
 * sets a background colour.
 */
package nz.org.solderio.me.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import nz.org.solderio.me.R;
import nz.org.solderio.me.common.BaseConstant;
import nz.org.solderio.me.common.MEFont;

public class RiskLabel extends LinearLayout {
    /**
     * Set once from rl_type (default 0) and reused by every setLevel call.
     */
    private final int mType;
    private TextView labelView;

    /**
     * Null until the first setupLabel call; the font setup and the text lookups depend on it.
     */
    Context mContext;

    public RiskLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RiskLabel);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_risk_label, this, true);

        LinearLayout rootView = (LinearLayout)getChildAt(0);
        labelView = (TextView) rootView.findViewById(R.id.TV_RiskLabel);

        // mContext is still null at this point, so this call does nothing; the font is actually
        // applied inside setupLabel.
        setLabelFont();
        mType = mTypedArray.getInt(R.styleable.RiskLabel_rl_type, 0);
        // Defaults to level 1 when rl_riskLevel is absent.
        int defaultRiskLevel = mTypedArray.getInt(R.styleable.RiskLabel_rl_riskLevel, 1);

        setupLabel(context, mType, defaultRiskLevel);
        mTypedArray.recycle();
    }

    /**
     * Does nothing until a context has been stored; fonts are initialised each time before the
     * bold font is fetched.
     */
    public void setLabelFont() {
        if(mContext != null) {
            MEFont.initializeFonts(mContext);
            labelView.setTypeface(MEFont.getFontBold());
        }
    }
    /**
     * <p>Defining the look of the RiskLabel.</p>
     * <p>
     *     There are three type of label:Consequence, likelihood, and Overall
     * </p>
     * <p>For each of them, theirs look differ based on their level</p>
     * <p>
     *     1: green
     *     2: yellow
     *     3: orange
     *     4 and above: red
     * </p>
     *
     * @param context context of current activity
     * @param type the type of label. 0 consequence, 1 likelihood, and 2 overall
     * @param level the level of risk
     */
    public void setupLabel(Context context, int type, int level) {
        // Levels below 1 become 1, e.g. 0 or -2 both show level 1. There is no upper clamp, and
        // the string arrays are indexed by the level itself, so entry 0 is never shown and a level
        // needs a matching array entry.
        int riskLevel = Math.max(1, level);

        mContext = context;
        setLabelFont();
        // Any other type leaves the text and colour unchanged.
        switch (type) {
            case BaseConstant.RISK_CONSEQUENCE:
                setupConsequenceLabel(riskLevel);
                break;
            case BaseConstant.RISK_LIKELIHOOD:
                setupLikelihoodLabel(riskLevel);
                break;
            case BaseConstant.RISK_OVERALL:
                setupOverallLabel(riskLevel);
            break;
        }
    }

    /**
     * Uses the context stored by the constructor's setupLabel call and the kind fixed at
     * construction.
     */
    public void setLevel( int level) {
        setupLabel(mContext, mType, level);
    }

    /**
     * Levels 1 to 3 give green, yellow and orange, 4 and 5 give red; any other level keeps the
     * previous background but still indexes the text array.
     */
    private void setupConsequenceLabel(int riskLevel) {
        labelView.setText(mContext.getResources().getStringArray(R.array.consequence_rating_label)[riskLevel]);
        switch (riskLevel) {
            case 1:
                labelView.setBackgroundResource(R.color.me_risk_green);
                break;
            case 2:
                labelView.setBackgroundResource(R.color.me_risk_yellow);
                break;
            case 3:
                labelView.setBackgroundResource(R.color.me_risk_orange);
                break;
            case 4:
                labelView.setBackgroundResource(R.color.me_risk_red);
                break;
            case 5:
                labelView.setBackgroundResource(R.color.me_risk_red);
                break;
        }

    }

    private void setupLikelihoodLabel(int riskLevel) {
        labelView.setText(mContext.getResources().getStringArray(R.array.likelihood_rating_label)[riskLevel]);
        switch (riskLevel) {
            case 1:
                labelView.setBackgroundResource(R.color.me_risk_green);
                break;
            case 2:
                labelView.setBackgroundResource(R.color.me_risk_yellow);
                break;
            case 3:
                labelView.setBackgroundResource(R.color.me_risk_orange);
                break;
            case 4:
                labelView.setBackgroundResource(R.color.me_risk_red);
                break;
            case 5:
                labelView.setBackgroundResource(R.color.me_risk_red);
                break;
        }
    }

    /**
     * Same colours as the other kinds but only up to level 4; level 5 or more keeps the previous
     * background.
     */
    private void setupOverallLabel(int riskLevel) {
        labelView.setText(mContext.getResources().getStringArray(R.array.overall_rating_label)[riskLevel]);
        switch (riskLevel) {
            case 1:
                labelView.setBackgroundResource(R.color.me_risk_green);
                break;
            case 2:
                labelView.setBackgroundResource(R.color.me_risk_yellow);
                break;
            case 3:
                labelView.setBackgroundResource(R.color.me_risk_orange);
                break;
            case 4:
                labelView.setBackgroundResource(R.color.me_risk_red);
                break;
        }
    }
}
