/*
 * Static helpers shared by screens: showing snackbars and a custom alert dialog, starting
 * activities with slide-in animations and optional extras, and reading or setting state on
 * spinners, radio groups, text fields and the soft keyboard. Most helpers take the calling
 * Activity and act on its views, so they belong on the UI thread. Fonts come from MEFont, so its
 * initializeFonts should have run before getAlertDialog or setupSpinner, or the views get the
 * default face. showSnackbar anchors to whatever view getRootView picks.
 */
package nz.org.solderio.me.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.Serializable;

import nz.org.solderio.me.R;
import nz.org.solderio.me.endpoint.ApiResponse;

public class UIHelper {

    public static void showErrorSnackbarIfNeeded(View rootView, ApiResponse response) {
        // Nothing is shown unless the response exists, reports failure and there is a view to
        // anchor to; a successful or null response is a silent no-op.
        if (response != null && response.isFailed() && rootView != null) {
            String errorMessage = response.getErrorMessage();
            Snackbar snackbar;
            // A null or empty error message falls back to the generic unknown_error string
            // resource.
            if (!TextUtils.isEmpty(errorMessage)) {
                snackbar = Snackbar.make(rootView, errorMessage, Snackbar.LENGTH_LONG);
            } else {
                snackbar = Snackbar.make(rootView, R.string.unknown_error, Snackbar.LENGTH_LONG);
            }
            // The message TextView inside the snackbar layout is looked up by the support
            // library's snackbar_text id so its text can be forced to white.
            TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        }
    }

    public static void startActivityFromBottom(Activity activity, Class<?> mClass) {
        Intent intent = new Intent(activity, mClass);
        // overridePendingTransition must follow startActivity to replace the default animation for
        // that transition: the new screen slides in from the bottom while the current one fades
        // out.
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_bottom_in, android.R.anim.fade_out);
    }

    public static void startActivityFromBottomForResult(Activity activity, Class<?> mClass, int requestCode) {
        Intent intent = new Intent(activity, mClass);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.slide_bottom_in, android.R.anim.fade_out);
    }

    public static void startActivityFromRight(Activity activity, Class<?> mClass) {
        Intent intent = new Intent(activity, mClass);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_right_in, android.R.anim.fade_out);
    }

    public static void startActivityFromBottomWithDataID(Activity activity, Class<?> mClass, String dataID, String idType) {
        Intent intent = new Intent(activity, mClass);
        // idType is the extra's key and dataID its value; the started activity must read the extra
        // with the same key.
        intent.putExtra(idType, dataID);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_bottom_in, android.R.anim.fade_out);
    }

    public static void startActivityFromRightWithDataID(Activity activity, Class<?> mClass, String dataID, String idType) {
        Intent intent = new Intent(activity, mClass);
        intent.putExtra(idType, dataID);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_right_in, android.R.anim.fade_out);
    }

    public static void startActivityFromBottomWithDataIDForResult(Activity activity, Class<?> mClass, String dataID, String idType, int requestCode) {
        Intent intent = new Intent(activity, mClass);
        intent.putExtra(idType, dataID);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.slide_bottom_in, android.R.anim.fade_out);
    }

    public static void startActivityFromRightWithDataIDForResult(Activity activity, Class<?> mClass, String dataID, String idType, int requestCode) {
        Intent intent = new Intent(activity, mClass);
        intent.putExtra(idType, dataID);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.slide_right_in, android.R.anim.fade_out);
    }

    /**
     * This overload and the next differ only in the record's type; Java picks one by the
     * argument's static type, so an argument whose type implements both Serializable and
     * Parcelable makes the call ambiguous and needs a cast.
     */
    public static void startActivityFromRightWithRecordForResult(Activity activity, Class<?> mClass, Serializable serializableRecord, String recordName, int requestCode) {
        Intent intent = new Intent(activity, mClass);
        intent.putExtra(recordName, serializableRecord);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.slide_right_in, android.R.anim.fade_out);
    }

    public static void startActivityFromRightWithRecordForResult(Activity activity, Class<?> mClass, Parcelable parcelableRecord, String recordName, int requestCode) {
        Intent intent = new Intent(activity, mClass);
        intent.putExtra(recordName, parcelableRecord);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.slide_right_in, android.R.anim.fade_out);
    }

    public static ViewGroup getRootView(Activity activity) {
        // A layout that marks its top view with root_view is preferred; otherwise the topmost view
        // above the window's content view is used. The cast assumes the found view is a ViewGroup.
        View rootView = activity.findViewById(R.id.root_view);
        if (rootView == null) {
            rootView = activity.getWindow().getDecorView().findViewById(android.R.id.content).getRootView();
        }
        return (ViewGroup) rootView;
    }

    public static AlertDialog getAlertDialog(Activity activity, int customLayoutId, int positveButtonId, int negativeButtonId, @Nullable DialogInterface.OnClickListener listener) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated without a parent, so the root's layout attributes are not applied; the root
        // must be a ViewGroup for the font cast below.
        View dialogView = inflater.inflate(customLayoutId, null);

        // Fonts are set before the view is handed to the builder, while the tree is fully built
        // but not yet shown.
        MEFont.changeViewGroupFonts((ViewGroup) dialogView, MEFont.getFontRegular());

        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(true);

        // Without a listener the dialog has only the negative button, whose null listener just
        // dismisses it.
        if (listener != null) {
            dialogBuilder.setPositiveButton(positveButtonId, listener);
        }
        dialogBuilder.setNegativeButton(negativeButtonId, null);

        // show() both creates and displays the dialog, so the caller gets a visible dialog back
        // and may dismiss it later.
        return dialogBuilder.show();
    }

    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused there is no window token to use, so the call does nothing.
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void setImageViewWithByteArray(ImageView view, byte[] data) {
        if (view != null) {
            view.setImageBitmap(FileUtils.getBitmap(data));
        }
    }

    public static void setKeyboardFocus(final EditText primaryTextField) {
        if (primaryTextField != null) {
            // The 100 ms delay lets layout finish before the synthetic touch; the Handler binds to
            // the calling thread's looper, so a thread without one cannot create it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //first touch, then set cursor.
                    primaryTextField.dispatchTouchEvent(
                            MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                                    MotionEvent.ACTION_DOWN, 0, 0, 0));
                    // The down and up events at point 0,0 act as a tap, which gives the field
                    // focus and can bring up the keyboard.
                    primaryTextField.dispatchTouchEvent(
                            MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                                    MotionEvent.ACTION_UP, 0, 0, 0));
                    // Selects the whole text, e.g. "hello" gets selection 0 to 5, so typing
                    // replaces it.
                    primaryTextField.setSelection(0, primaryTextField.getEditableText().length());
                }
            }, 100L);
        }
    }

    public static void openFilePicker(Context context) {
        // Any MIME type is accepted, and CATEGORY_OPENABLE limits the picker to content that can
        // be opened as a stream.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // context must be a FragmentActivity or the cast throws. The picked file comes back
        // through onActivityResult with request code FILE_SELECT_CODE.
        try {
            ((FragmentActivity) context).startActivityForResult(
                    Intent.createChooser(intent, "Select a file to attach"), BaseConstant.FILE_SELECT_CODE);
        } catch (ActivityNotFoundException e) {
            // Reached when no app can handle the chooser intent.
            Toast.makeText(context, "Please install a File Manager.", Toast.LENGTH_SHORT).show();
        }
    }

    public static void setupSpinner(Context context, Spinner spinner, int optionsStringArrayID, int listItemLayoutID, AdapterView.OnItemSelectedListener onItemSelectedListener) {
        String[] options = context.getResources().getStringArray(optionsStringArrayID);
        // Resolves the string-array resource, then defers to the array overload.
        setupSpinner(context, spinner, options, listItemLayoutID, onItemSelectedListener);
    }

    public static void setupSpinner(Context context, Spinner spinner, String[] options, int listItemLayoutID, AdapterView.OnItemSelectedListener onItemSelectedListener) {
        // Each option becomes a SpannableString with a span over its full length, so the regular
        // font shows in the spinner's text; for "Yes" the span covers 0 to 3.
        SpannableString[] styledOptions = new SpannableString[options.length];
        for (int i = 0; i < styledOptions.length; i++) {
            styledOptions[i] = new SpannableString(options[i]);
            styledOptions[i].setSpan(new CustomTypefaceSpan("", MEFont.getFontRegular()), 0, styledOptions[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ArrayAdapter<SpannableString> dataAdapter = new ArrayAdapter<>(context, listItemLayoutID, styledOptions);
        // The closed spinner uses listItemLayoutID, while the open list uses the platform dropdown
        // item layout.
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
        // A null listener leaves any listener already set on the spinner in place.
        if (onItemSelectedListener != null) {
            spinner.setOnItemSelectedListener(onItemSelectedListener);
        }
    }

    public static String getSpinnerCurrentSelection(Spinner spinner) {
        // Reads the text shown by the selected row's view, so the item layout's root must be a
        // TextView and an item must be selected and laid out.
        return ((TextView) spinner.getSelectedView()).getText().toString();
    }

    //radio group utils
    public static int getSelectedIndexFromRadioGroup(RadioGroup radioGroup) {
        int checkID = radioGroup.getCheckedRadioButtonId();
        View radioButton = radioGroup.findViewById(checkID);
        // Gives the position among all direct children of the group, not only radio buttons; with
        // nothing checked the id is -1, no view is found and the result is -1.
        return radioGroup.indexOfChild(radioButton);
    }

    public static String getSelectedItemTextFromRadioGroup(RadioGroup radioGroup) {
        int checkID = radioGroup.getCheckedRadioButtonId();
        // Requires a checked button; with none checked the lookup yields no view.
        return ((RadioButton) radioGroup.findViewById(checkID)).getText().toString();
    }


    public static void showSnackbar(Activity activity, String fieldString) {
        // Anchors to the view getRootView chooses.
        Snackbar.make(getRootView(activity), fieldString, Snackbar.LENGTH_LONG).show();
    }
}
