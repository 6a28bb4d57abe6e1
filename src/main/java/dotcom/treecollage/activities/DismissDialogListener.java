/*
 * Closes the dialog it was built with when the bound view is clicked, leaving the activity's state
 * untouched.
 */
package dotcom.treecollage.activities;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final CollageEditingActivity activity;
    final Dialog dialog;

    DismissDialogListener(CollageEditingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
