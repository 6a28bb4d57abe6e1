/*
 * Applies a color picked from an adapter list as the collage's text color, to both the edit field
 * and a preview view.
 */
package dotcom.treecollage.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class ColorPickListener implements android.widget.AdapterView.OnItemClickListener {
    final  CollageEditingActivity activity;
    final  TextView preview;

    ColorPickListener(CollageEditingActivity activity, TextView preview) {
        super();
        this.activity = activity;
         this.preview = preview;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The adapter's items must be Integer color values; the cast fails on any other type.
        activity.textColor = (Integer) parent.getItemAtPosition(position);
        activity.editText.setTextColor(activity.textColor);
        preview.setTextColor(activity.textColor);
    }
}
