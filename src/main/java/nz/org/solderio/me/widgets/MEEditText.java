/*
 * Form input field combining an optional title, subtitle and unit text with an autocomplete input
 * and an error line with a warning icon. The constructor reads mee_ attributes, turns missing
 * strings into empty ones, inflates the layout, then configures the input through setupInputField,
 * which installs an input filter chosen by the mee_inputType string and built from this view, the
 * bounds and the error messages. Error state lives in hasError, which setErrorMsg sets and
 * getTextWithValidation reads to report to a ValidateDataDelegate.
 */
package nz.org.solderio.me.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import nz.org.solderio.me.R;
import nz.org.solderio.me.common.Utils;
import nz.org.solderio.me.delegates.ValidateDataDelegate;
import nz.org.solderio.me.utils.MEFloatInputFilter;
import nz.org.solderio.me.utils.MEIntegerInputFilter;
import nz.org.solderio.me.utils.METextInputFilter;

public class MEEditText extends LinearLayout {

    /**
     * Bounds are kept as strings and handed to the numeric filters as they are.
     */
    private String min;
    private String max;
    /**
     * Defaults to Integer.MAX_VALUE when mee_maxDecimal is absent, so no smaller limit applies.
     */
    private int maxDecimal;

    private String outRangeErrorMsg;
    private String numDecimalErrorMsg;
    /**
     * -1 means mee_inputWidth was not given and the input keeps its layout width.
     */
    private int inputWidth;

    /**
     * Changed only by setErrorMsg; true while an error message is shown.
     */
    private boolean hasError;
    private String defaultText;
    private TextView errorMessageView;
    private TextView unitStrView;
    private TextView titleView;
    private TextView subTitleView;
    private AutoCompleteTextView editText;

    private ImageView warningIcon;
    private LinearLayout llTitleContainer;

    public MEEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.MEEditText);
        min = mTypedArray.getString(R.styleable.MEEditText_mee_min);
        max = mTypedArray.getString(R.styleable.MEEditText_mee_max);
        maxDecimal = mTypedArray.getInt(R.styleable.MEEditText_mee_maxDecimal, Integer.MAX_VALUE);

        outRangeErrorMsg = mTypedArray.getString(R.styleable.MEEditText_mee_outRangeErrorMsg);
        numDecimalErrorMsg = mTypedArray.getString(R.styleable.MEEditText_mee_numDecimalErrorMsg);
        inputWidth = mTypedArray.getInt(R.styleable.MEEditText_mee_inputWidth, -1);

        String title = mTypedArray.getString(R.styleable.MEEditText_mee_title);
        String subTitle = mTypedArray.getString(R.styleable.MEEditText_mee_subTitle);
        String unitStr = mTypedArray.getString(R.styleable.MEEditText_mee_unit);
        String inputType = mTypedArray.getString(R.styleable.MEEditText_mee_inputType);
        String hint = mTypedArray.getString(R.styleable.MEEditText_mee_hint);
        defaultText = mTypedArray.getString(R.styleable.MEEditText_mee_defaultText);

        // The literal "max" in any case stands for Integer.MAX_VALUE, stored as the string
        // "2147483647".
        if (max != null && max.equalsIgnoreCase("max")) {
            max = Integer.MAX_VALUE + "";
        }

        // The filters below receive empty strings instead of null messages.
        if (outRangeErrorMsg == null) {
            outRangeErrorMsg = "";
        }

        if (numDecimalErrorMsg == null) {
            numDecimalErrorMsg = "";
        }

        // A null inputType would throw in the string switch of setupInputField, so it becomes
        // empty and falls to the default plain-text case.
        if (inputType == null) {
            inputType = "";
        }
        mTypedArray.recycle();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_meedittext, this, true);

        LinearLayout rootView = (LinearLayout) getChildAt(0);

        errorMessageView = (TextView)rootView.findViewById(R.id.TV_MEEditText_error_msg);
        unitStrView = (TextView) rootView.findViewById(R.id.TV_MEEditText_unit_str);
        titleView = (TextView) rootView.findViewById(R.id.TV_MEEditText_title);
        subTitleView = (TextView) rootView.findViewById(R.id.TV_MEEditText_subtitle);
        editText = (AutoCompleteTextView) rootView.findViewById(R.id.ET_MEEditText_input);
        warningIcon = (ImageView)  rootView.findViewById(R.id.IV_MEEditText_waring_icon);
        llTitleContainer =   (LinearLayout) rootView.findViewById(R.id.LL_MEEditText_title_container);

        // Must run after min, max, maxDecimal, the messages and inputWidth are set, because the
        // filters and width are built from them.
        setupInputField(inputType);

        setTitle(title);
        setSubTitle(subTitle);
        setUnitStr(unitStr);
        setHint(hint);

        // Default text is applied only when non-empty; setText passes it through the filter
        // installed above.
        if (this.defaultText != null && !(this.defaultText.equals(""))) {
            setText(this.defaultText);
        }

    }

    private void setSubTitle(String subTitle) {
        if (subTitle != null) {
            subTitleView.setText(subTitle);
            subTitleView.setVisibility(View.VISIBLE);
        } else {
            subTitleView.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty message clears the error: text and warning icon are hidden and hasError is
     * reset.
     */
    public void setErrorMsg(String errorMessage) {
        if (errorMessage != null && !errorMessage.isEmpty()) {
            errorMessageView.setText(errorMessage);
            errorMessageView.setVisibility(VISIBLE);
            warningIcon.setVisibility(VISIBLE);
            hasError = true;
            return;
        }

        errorMessageView.setVisibility(GONE);
        warningIcon.setVisibility(GONE);
        hasError = false;
    }

    public void setUnitStr(String unitStr) {
        if (unitStr != null) {
            unitStrView.setText(unitStr);
            unitStrView.setVisibility(VISIBLE);
        } else {
            unitStrView.setVisibility(GONE);
        }
    }

    /**
     * The title container is toggled together with the title, so the whole header row disappears
     * when no title is given.
     */
    public void setTitle(String title) {
        if (title != null) {
            titleView.setText(title);
            titleView.setVisibility(VISIBLE);
            llTitleContainer.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
            llTitleContainer.setVisibility(GONE);
        }
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }


    /**
     * Each case replaces the whole filter array with a single filter, so a repeated call discards
     * the earlier filter; e.g. "input_decimal" gives a number keyboard with the decimal flag and a
     * float filter limited by maxDecimal, and any unknown string gives plain text.
     */
    public void setupInputField(String inputType) {
        if (this.inputWidth != -1) {
            editText.setWidth(this.inputWidth);
        }

        switch (inputType) {
            case "input_num":
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setFilters(new InputFilter[]{new MEIntegerInputFilter(min, max, this, outRangeErrorMsg)});
                break;
            case "input_decimal":
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                editText.setFilters(new InputFilter[]{new MEFloatInputFilter(min, max, this, outRangeErrorMsg, numDecimalErrorMsg, maxDecimal)});
                break;
            case "textCapWords":
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                editText.setFilters(new InputFilter[]{new METextInputFilter(this)});
                break;
            case "phone":
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                editText.setFilters(new InputFilter[]{new METextInputFilter(this)});
                break;
            default:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                editText.setFilters(new InputFilter[]{new METextInputFilter(this)});
                break;
        }
    }

    public  String getText() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public boolean isHasError() {
        return hasError;
    }

    /**
     * An existing error wins; otherwise a value that Utils.isValueEmpty reports as empty is
     * flagged and given a fixed message; otherwise the delegate is told there is no error. The
     * value is returned in every case, so callers must check the delegate before using it.
     */
    public String getTextWithValidation(ValidateDataDelegate delegate) {
        String value = editText.getText().toString();
        if (isHasError()) {
            delegate.setDataHasError(true);
        } else if (Utils.isValueEmpty(value)) {
            delegate.setDataHasError(true);
            setErrorMsg("Please enter a name");
        } else {
            delegate.setDataHasError(false);
        }

        return value;
    }

    public String getDefaultText() {
        return defaultText;
    }

    public void setDefaultText(String defaultText) {
        this.defaultText = defaultText;
    }

    public void setInputAdapter(ArrayAdapter<String> adapter) {
        editText.setThreshold(1);//will start working from first character
        editText.setAdapter(adapter);
    }
}
