package nz.org.solderio.me.utils;

import android.app.Activity;
import android.support.design.widget.Snackbar;
import android.widget.EditText;

import com.rengwuxian.materialedittext.MaterialEditText;

import nz.org.solderio.me.R;
import nz.org.solderio.me.common.UIHelper;

/**
 * This utility class is used to validate data and show error messages
 */
public class DataValidationUtils {

    /**
     * Checks whether the EditText is empty; if so, focuses it and shows a snackbar.
     */
    public static boolean ifEmptyShowSnackbar(Activity activity, EditText editText, int field) {
        boolean ifEmpty = false;
        String contents = editText.getText().toString();
        // Text that is only whitespace counts as empty.
        if (contents.trim().isEmpty()) {
            ifEmpty = true;
            // Focus moves to the empty field so the user can type at once.
            UIHelper.setKeyboardFocus(editText);
            showSnackbar(activity, field);
        }

        return ifEmpty;
    }

    /**
     * Checks whether the MaterialEditText is empty; if so, focuses it and shows a snackbar.
     */
    public static boolean ifEmptyShowSnackbar(Activity activity, MaterialEditText materialEditText, int field){
        boolean ifEmpty = false;
        String contents = materialEditText.getText().toString();
        if(contents.trim().isEmpty()){
            ifEmpty = true;
            UIHelper.setKeyboardFocus(materialEditText);
            showSnackbar(activity, field);
        }

        return ifEmpty;
    }

    private static void showSnackbar(Activity activity, int field) {
        // field is a string resource id; the message reads as the prompt, then the field name,
        // then a full stop.
        String prompt = activity.getString(R.string.please_insert)
                + activity.getResources().getString(field) + ".";
        Snackbar.make(UIHelper.getRootView(activity), prompt,
                Snackbar.LENGTH_LONG).show();
    }
}
