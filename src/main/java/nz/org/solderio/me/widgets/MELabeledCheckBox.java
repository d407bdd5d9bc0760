/*
 * Compound view pairing a checkbox with a title, subtitle and description, all read from mlcb_ XML
 * attributes. The constructor inflates the layout, fills each text view only when its attribute is
 * present, and checks the box from mlcb_chosen. Afterwards isChecked and setChecked work on the
 * live checkbox, while chosen is a separate stored flag that only the initial attribute and
 * setChosen change, so it does not follow user taps.
 */
package nz.org.solderio.me.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import nz.org.solderio.me.R;

public class MELabeledCheckBox extends LinearLayout {

    private String mainTitle;
    private String subTitle;
    private String description;
    /**
     * Initial value from mlcb_chosen; not updated when the user toggles the box.
     */
    private boolean chosen;

    private TextView mainTitleView;
    private TextView subTitleView;
    private CheckBox checkBox;
    private TextView descriptionView;

    public MELabeledCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.MELabeledCheckBox);
        mainTitle = mTypedArray.getString(R.styleable.MELabeledCheckBox_mlcb_title);
        subTitle = mTypedArray.getString(R.styleable.MELabeledCheckBox_mlcb_subTitle);
        description = mTypedArray.getString(R.styleable.MELabeledCheckBox_mlcb_description);
        chosen = mTypedArray.getBoolean(R.styleable.MELabeledCheckBox_mlcb_chosen, false);

        mTypedArray.recycle();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_me_labeled_checkbox, this, true);

        LinearLayout rootView = (LinearLayout) getChildAt(0);
        mainTitleView = (TextView) rootView.findViewById(R.id.TV_MELabeledCheckbox_title);
        subTitleView = (TextView) rootView.findViewById(R.id.TV_MELabeledCheckbox_subtitle);
        checkBox = (CheckBox) rootView.findViewById(R.id.CB_MELabeledCheckbox_checkbox);
        descriptionView = (TextView) rootView.findViewById(R.id.TV_MELabeledCheckbox_descriptionView);

        setMainTitle(mainTitle);
        setSubTitle(subTitle);
        setDescription();
        setChecked(chosen);

    }

    /**
     * Reads the field rather than a parameter; a missing description leaves whatever text the
     * layout defines.
     */
    private void setDescription() {
        if (description != null) {
            descriptionView.setText(description);
        }
    }

    /**
     * A null subtitle leaves the layout's own text in place rather than hiding the view.
     */
    private void setSubTitle(String subTitle) {
        if (subTitle != null) {
            subTitleView.setText(subTitle);
        }
    }


    private void setMainTitle(String mainTitle) {
        if (mainTitle != null) {
            mainTitleView.setText(mainTitle);
        }
    }

    /**
     * Returns a boxed Boolean taken from the live checkbox, not from chosen.
     */
    public Boolean isChecked() {
        return checkBox.isChecked();
    }

    /**
     * Passing null unboxes and throws NullPointerException.
     */
    public void setChecked(Boolean isChecked) {
        checkBox.setChecked(isChecked);
    }

    public boolean isChosen() {
        return chosen;
    }

    public void setChosen(boolean chosen) {
        this.chosen = chosen;
    }
}
