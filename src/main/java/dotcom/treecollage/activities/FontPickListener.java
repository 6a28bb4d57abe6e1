/*
 * Applies a font tapped in a list. It loads a Typeface from the asset file at the same index in
 * fontFiles, keeps it in fontTypeface for later text rendering, and sets it on the editor and the
 * preview.
 */
package dotcom.treecollage.activities;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class FontPickListener implements AdapterView.OnItemClickListener {
    final CollageEditingActivity activity;
    final TextView preview;

    FontPickListener(CollageEditingActivity activity, TextView preview) {
        this.activity = activity;
        this.preview = preview;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position must be a valid index into fontFiles.
        activity.fontTypeface = Typeface.createFromAsset(activity.getAssets(), activity.fontFiles[position]);
        activity.editText.setTypeface(activity.fontTypeface);
        preview.setTypeface(activity.fontTypeface);
    }
}
