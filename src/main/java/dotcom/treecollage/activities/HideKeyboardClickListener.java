/*
 * Switches the text tools to the font list, hides the color list and closes the soft keyboard
 * opened for the edit field.
 */
package dotcom.treecollage.activities;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

 class HideKeyboardClickListener implements View.OnClickListener {
     final  CollageEditingActivity activity;

     HideKeyboardClickListener(CollageEditingActivity collageeditingactivity) {
        super();
          this.activity = collageeditingactivity;
    }

    @Override
    public void onClick(View view) {
        activity.fontListLayout.setVisibility(View.VISIBLE);
        activity.colorListLayout.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The edit field's window token names the window whose input is hidden; flag 0 sets no
        // extra conditions.
        imm.hideSoftInputFromWindow(activity.editText.getWindowToken(), 0);
    }
}
