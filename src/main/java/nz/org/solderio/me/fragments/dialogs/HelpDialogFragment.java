/*
 * Shows a message dialog with a title and a single OK button. Each showDialog call makes a new
 * fragment, puts title and message in its arguments and shows it under TAG; onCreateDialog then
 * builds the AlertDialog from those arguments. The overload taking string resource ids resolves
 * them through the application context first. hideDialog dismisses the dialog fragment found under
 * a given tag, if any.
 */
package nz.org.solderio.me.fragments.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import nz.org.solderio.me.MEApplication;
import nz.org.solderio.me.R;

public class HelpDialogFragment extends DialogFragment {

    public static final String TAG = "HelpDialog";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment is made non-cancelable, so back presses and outside touches leave it open
        // and OK is the way to close it.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // OK has no listener; the AlertDialog still closes when it is pressed.
        return new AlertDialog.Builder(getActivity())
                .setMessage(getArguments().getString("message"))
                .setTitle(getArguments().getString("title"))
                .setPositiveButton(R.string.ok, null)
                .setCancelable(true)
                .create();
    }

    public static void showDialog(FragmentManager fm, String title, String message) {
        HelpDialogFragment dialog = new HelpDialogFragment();
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putString("title", title);
        dialog.setArguments(args);
        // Arguments are set before show, so onCreateDialog can read them, also after the fragment
        // is recreated.
        dialog.show(fm, TAG);
    }

    public static void showDialog(FragmentManager fm, @StringRes int titleStrId, @StringRes int messageStrId) {
        HelpDialogFragment.showDialog(fm, MEApplication.getContext().getString(titleStrId),
                MEApplication.getContext().getString(messageStrId));
    }

    public static void hideDialog(FragmentManager fm, String tag) {
        // Returns quietly if no fragment has this tag; dismissAllowingStateLoss lets it close even
        // after the host's state has been saved.
        DialogFragment progressDialog = (DialogFragment) fm.findFragmentByTag(tag);
        if (progressDialog != null) {
            progressDialog.dismissAllowingStateLoss();
        }
    }
}
