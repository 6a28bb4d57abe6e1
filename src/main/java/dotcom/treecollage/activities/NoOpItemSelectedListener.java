/*
 * Selection listener for the image editing screen whose callbacks do nothing; the stored activity
 * is never read.
 */
package dotcom.treecollage.activities;

import android.view.View;
import android.widget.AdapterView;

class NoOpItemSelectedListener implements android.widget.AdapterView.OnItemSelectedListener {
    final  ImageEditingActivity activity;

    NoOpItemSelectedListener(ImageEditingActivity imageeditingactivity) {
        super();
          this.activity = imageeditingactivity;
    }

    /**
     * Selection changes have no effect on the image.
     */
    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }
}
