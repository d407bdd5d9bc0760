/*
 * A filter that accepts every edit unchanged and clears any error on the attached MEEditText, so a
 * shown error goes away as soon as the user types.
 */
package nz.org.solderio.me.utils;

import android.text.InputFilter;
import android.text.Spanned;

import nz.org.solderio.me.widgets.MEEditText;

public class METextInputFilter implements InputFilter {
    private MEEditText meEditText;


    public METextInputFilter(MEEditText meEditText) {

        this.meEditText = meEditText;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (meEditText != null) meEditText.setErrorMsg("");
        return null;
    }
}
