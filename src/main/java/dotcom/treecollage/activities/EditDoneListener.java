/*
 * Finishes text entry by hiding the soft keyboard tied to the activity's text editor, then showing
 * the color list and hiding the font list so the color choices take the font list's place.
 */
package dotcom.treecollage.activities;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class EditDoneListener implements View.OnClickListener {
    final CollageEditingActivity activity;

    EditDoneListener(CollageEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager mgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.hideSoftInputFromWindow(activity.editText.getWindowToken(), 0);
        activity.colorListLayout.setVisibility(View.VISIBLE);
        activity.fontListLayout.setVisibility(View.GONE);
    }
}
