/*
 * Builds and shows a two-button alert for the given activity. Leave finishes the activity; Stay
 * has no listener, so it only closes the dialog. The returned dialog is already showing.
 */
package nz.org.solderio.me.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Asks before a screen with unsaved changes is left; leaving discards them and finishes it.
 */
public class ExitConfirmDialog {

    public static AlertDialog showExitConfirmDialog(final Activity activity) {
        return new AlertDialog.Builder(activity)
                .setMessage("Leave without saving? Your changes will be lost.")
                .setPositiveButton("Leave", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .setNegativeButton("Stay", null)
                .show();
    }
}
