/*
 * Checks integer input in an MEEditText against min and max, showing errorMsg when out of range
 * and clearing it otherwise. It never blocks typing, since filter always returns null.
 */
package nz.org.solderio.me.utils;

import android.text.InputFilter;
import android.text.Spanned;

import nz.org.solderio.me.common.Utils;
import nz.org.solderio.me.widgets.MEEditText;

public class MEIntegerInputFilter implements InputFilter {
    private int min, max;
    private MEEditText meEditText;
    private String errorMsg;


    /**
     * The bounds arrive as strings and are parsed once here, so a non-numeric bound throws
     * NumberFormatException at construction.
     */
    public MEIntegerInputFilter(String min, String max, MEEditText meEditText, String errorMsg) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
        this.meEditText = meEditText;
        this.errorMsg = errorMsg;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // Empty or non-numeric text, such as after deleting every digit, makes parseInt throw, and
        // the message is left as it was.
        try {
            // The text is dest with its dstart to dend range replaced by the new source text.
            int input = Integer.parseInt(dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length()));
            if (Utils.isInRange(min, max, input)) {
                if (meEditText != null) {
                    meEditText.setErrorMsg("");
                }
            } else {
                if (meEditText != null) meEditText.setErrorMsg(errorMsg);
            }

        } catch (NumberFormatException nfe) { }
        return null;
    }
}
