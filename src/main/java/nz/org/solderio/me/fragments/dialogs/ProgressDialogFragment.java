/*
 * A non-cancelable, indeterminate progress dialog. Two static helpers show and hide it by tag, so
 * callers never hold the instance.
 */
package nz.org.solderio.me.fragments.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * A spinning progress dialog shown while a request is under way.
 */
public class ProgressDialogFragment extends DialogFragment {

    public static void showDialog(FragmentManager fragmentManager, String tag) {
        // Nothing is shown when a fragment already sits under this tag, so repeated calls leave
        // one dialog up.
        if (fragmentManager.findFragmentByTag(tag) == null) {
            ProgressDialogFragment fragment = new ProgressDialogFragment();
            // Back presses and outside taps leave the dialog up until hideDialog runs.
            fragment.setCancelable(false);
            fragment.show(fragmentManager, tag);
        }
    }

    public static void hideDialog(FragmentManager fragmentManager, String tag) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        // A missing tag, or a fragment that is not a dialog, does nothing.
        // dismissAllowingStateLoss still hides the dialog after the activity has saved its state.
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is indeterminate, so it spins with no progress values to feed it.
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Please wait…");
        dialog.setIndeterminate(true);
        return dialog;
    }
}
