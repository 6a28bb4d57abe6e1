/*
 * Opens the soft keyboard for the edit field and hides both the font and the color list panels.
 */
package dotcom.treecollage.activities;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

 class ShowKeyboardClickListener implements View.OnClickListener {
     final  CollageEditingActivity activity;

    ShowKeyboardClickListener(CollageEditingActivity collageeditingactivity) {
        super();
         this.activity = collageeditingactivity;
    }

    @Override
    public void onClick(View view) {
        InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED marks the keyboard as forced open, so it stays up until explicitly hidden,
        // as HideKeyboardClickListener does.
        imm.showSoftInput(activity.editText, InputMethodManager.SHOW_FORCED);
        activity.fontListLayout.setVisibility(View.GONE);
        activity.colorListLayout.setVisibility(View.GONE);
    }
}
