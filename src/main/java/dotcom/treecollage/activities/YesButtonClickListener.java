/*
 * Closes the exit screen together with every activity below it in the same task when the confirm
 * button is tapped.
 */
package dotcom.treecollage.activities;

import android.view.View;

/**
 * Leaves the app: every screen of it closes.
 */
class YesButtonClickListener implements View.OnClickListener {
    final ExitActivity activity;

    YesButtonClickListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishAffinity();
    }
}
