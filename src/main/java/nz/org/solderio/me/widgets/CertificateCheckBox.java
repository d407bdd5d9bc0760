/*
 * Compound view that shows one of two inflated icons: a warning image when unchecked and a done
 * image when checked. The constructor reads ccb_checked (default false), inflates the layout into
 * itself, finds both icons, then applies the state through setLabelChecked, which can be called
 * again later to switch icons.
 */
package nz.org.solderio.me.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import nz.org.solderio.me.R;

public class CertificateCheckBox extends LinearLayout {
    ImageView waringLabel;
    ImageView doneLabel;

    public CertificateCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.CertificateCheckBox);
        boolean isChecked = mTypedArray.getBoolean(R.styleable.CertificateCheckBox_ccb_checked, false);
        mTypedArray.recycle();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_certificate_checkbox, this, true);

        LinearLayout rootView = (LinearLayout)getChildAt(0);
        waringLabel = (ImageView) rootView.findViewById(R.id.IV_Certificate_Checkbox_waring);
        doneLabel= (ImageView) rootView.findViewById(R.id.IV_Certificate_Checkbox_done);

        setLabelChecked(isChecked);
    }

    /**
     * Exactly one icon is visible at a time; GONE rather than INVISIBLE means the hidden icon
     * takes no layout space.
     */
    public void setLabelChecked(boolean labelChecked) {
        if (labelChecked) {
            waringLabel.setVisibility(View.GONE);
            doneLabel.setVisibility(View.VISIBLE);
        } else {
            waringLabel.setVisibility(View.VISIBLE);
            doneLabel.setVisibility(View.GONE);
        }

    }
}
