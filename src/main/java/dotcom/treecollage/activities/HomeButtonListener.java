/*
 * Returns from the selection screen to MainActivity and finishes the current activity, so Back
 * does not lead to it again.
 */
package dotcom.treecollage.activities;

import android.content.Intent;
import android.view.View;

class HomeButtonListener implements View.OnClickListener {
    final CollageSelectedActivity activity;

    HomeButtonListener(CollageSelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
