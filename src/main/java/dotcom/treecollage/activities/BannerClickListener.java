/*
 * A tap on the banner hands the link to the activity's openStoreListing and then closes the dialog
 * this listener was given.
 */
package dotcom.treecollage.activities;

import android.app.Dialog;
import android.view.View;

/**
 * Opens the banner's link and closes the banner dialog.
 */
class BannerClickListener implements View.OnClickListener {
    final ExitActivity activity;
    final Dialog dialog;

    BannerClickListener(ExitActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.openStoreListing();
        dialog.dismiss();
    }
}
