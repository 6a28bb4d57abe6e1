/*
 * Keeps the text editor and a second text view on the same alignment, using the activity's shared
 * gravityMode field as the current step and swapping the alignment button's icon to match.
 */
package dotcom.treecollage.activities;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import dotcom.treecollage.R;

class AlignToggleListener implements View.OnClickListener {
    final CollageEditingActivity activity;
    final TextView alignTarget;

    AlignToggleListener(CollageEditingActivity activity, TextView alignTarget) {
        this.activity = activity;
        this.alignTarget = alignTarget;
    }

    // Cycles the text alignment: center -> right -> left -> center.
    @Override
    public void onClick(View v) {
        // By the gravity each branch sets, mode 0 is centered, 1 is right and 2 is left. A
        // gravityMode outside 0 to 2 matches no branch, so the tap then changes nothing.
        if (activity.gravityMode == 0) {
            activity.gravityMode = 1;
            activity.gravityButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_align_right));
            activity.editText.setGravity(Gravity.RIGHT);
            alignTarget.setGravity(Gravity.RIGHT);
        } else if (activity.gravityMode == 1) {
            activity.gravityButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_align_left));
            activity.editText.setGravity(Gravity.LEFT);
            alignTarget.setGravity(Gravity.LEFT);
            activity.gravityMode = 2;
        } else if (activity.gravityMode == 2) {
            activity.gravityMode = 0;
            activity.gravityButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_aligncenter));
            activity.editText.setGravity(Gravity.CENTER);
            alignTarget.setGravity(Gravity.CENTER);
        }
    }
}
