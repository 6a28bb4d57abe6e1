/*
 * Dismisses the progress dialog first and only then asks the activity to show the banner dialog,
 * so the two dialogs do not overlap.
 */
package dotcom.treecollage.activities;

import android.app.ProgressDialog;

/**
 * Closes the loading dialog, then shows the banner dialog.
 */
class AdLoadingDismissTask implements Runnable {
    final ExitActivity activity;
    final ProgressDialog progressDialog;

    AdLoadingDismissTask(ExitActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        progressDialog.dismiss();
        activity.showAdDialog();
    }
}
