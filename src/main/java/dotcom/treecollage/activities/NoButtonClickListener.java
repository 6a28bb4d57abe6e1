/*
 * Starts the home screen and then finishes the exit screen this listener was given, so back does
 * not return to the exit screen.
 */
package dotcom.treecollage.activities;

import android.content.Intent;
import android.view.View;

/**
 * Goes back to the home screen.
 */
class NoButtonClickListener implements View.OnClickListener {
    final ExitActivity activity;

    NoButtonClickListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
