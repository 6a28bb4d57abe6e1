package dotcom.treecollage.activities;

import android.view.View;

class CollageEditingClickListener implements View.OnClickListener {
    final  CollageEditingActivity activity;

    CollageEditingClickListener(CollageEditingActivity collageeditingactivity) {
        super();
          this.activity = collageeditingactivity;
    }

    /**
     * Any click clears the edit state through the activity's editStateClearer. The clicked view is
     * not used.
     */
    @Override
    public void onClick(View view) {
        this.activity.editStateClearer.clearEditState();
    }
}
