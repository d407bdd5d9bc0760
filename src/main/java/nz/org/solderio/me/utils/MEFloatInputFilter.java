/*
 * Checks decimal input in an MEEditText as it is typed. Each edit is turned into the candidate
 * text and parsed as a float. The edit is then either rejected for having more decimal places than
 * maxDecimal, or checked against min and max to set or clear the field's error message.
 */
package nz.org.solderio.me.utils;

import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.Spanned;

import nz.org.solderio.me.common.Utils;
import nz.org.solderio.me.widgets.MEEditText;

public class MEFloatInputFilter implements InputFilter {
    private float min, max;
    private MEEditText meEditText;
    private String outRangeMsg;
    private String decimalNumErrorMsg;
    private int maxDecimal;

    public MEFloatInputFilter(String min, String max, MEEditText meEditText, String outRangeMsg, String decimalNumErrorMsg, int maxDecimal) {
        this.min = Float.parseFloat(min);
        this.max = Float.parseFloat(max);
        this.meEditText = meEditText;
        this.outRangeMsg = outRangeMsg;
        this.decimalNumErrorMsg = decimalNumErrorMsg;
        this.maxDecimal = maxDecimal;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        String inputStr = "";
        String result = null;
        try {
            inputStr = getInputStr(source, dest);

            // An empty field clears the error instead of reporting it as out of range.
            if (inputStr.equals("")){
                if (meEditText != null) meEditText.setErrorMsg("");
            } else {
                float input = Float.parseFloat(inputStr);
                int numDecimal = Utils.getMaxDecimalNum(inputStr);

                // Decimal places are limited only when a field is attached. Returning "" drops the
                // typed characters, while the null default keeps the edit.
                if (meEditText != null){
                    if (numDecimal > maxDecimal) result = "";
                    else if (!Utils.isInRange(min, max, input)) {
                        meEditText.setErrorMsg(outRangeMsg);
                    }
                    else meEditText.setErrorMsg("");
                }
            }
        } catch (NumberFormatException nfe) { }
        // Text such as "-" or "." fails to parse, so result stays null and the edit is kept
        // without touching the message.
        return result;
    }

    @NonNull
    private String getInputStr(CharSequence source, Spanned dest) {
        String inputStr;
        if (!source.toString().equalsIgnoreCase("")) {
            inputStr = dest.toString() + source.toString();
        } else {
            // check to remove last index if the text is being deleted
            if (dest.toString().length() > 0) {
                inputStr = dest.toString().substring(0, dest.toString().length() - 1);
            } else {
                inputStr = dest.toString();
            }
        }
        return inputStr;
    }
}
