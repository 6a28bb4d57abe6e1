/*
 * Handles both buttons of the permission dialog.
 */
package dotcom.treecollage.activities;

import android.content.DialogInterface;

/**
 * OK asks for the permissions again; Cancel closes the dialog.
 */
class StoragePermissionDialogListener implements DialogInterface.OnClickListener {
    final CollageSelectedActivity activity;

    StoragePermissionDialogListener(CollageSelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button asks again; every other button, not just Cancel, dismisses the
        // dialog.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.checkPermissions();
        } else {
            dialog.dismiss();
        }
    }
}
