/*
 * Handles a click in the overlay list: marks the item selected, then shows either the plain
 * current bitmap or that bitmap composited with the chosen overlay resource.
 */
package dotcom.treecollage.activities;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

import dotcom.treecollage.models.OverlayItem;

class FilterItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final  ImageEditingActivity activity;

    FilterItemClickListener(ImageEditingActivity imageeditingactivity) {
        super();
          this.activity = imageeditingactivity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Updating the selection and notifying the adapter first lets the list redraw its
        // highlight whichever branch follows.
        this.activity.overlayAdapter.setSelectedPosition(position);
        this.activity.overlayAdapter.notifyDataSetChanged();
        // Position 0 shows the unmodified image
        if(position == 0) {
            this.activity.imageView.setImageBitmap(this.activity.currentBitmap);
        } else {
            // overlayResId receives the item's resource id, which decodeResource then takes. The
            // resource is decoded again on every click.
            this.activity.overlayResId = ((OverlayItem) this.activity.overlayItems.get(position)).getResourceId();
            this.activity.overlayBitmap = BitmapFactory.decodeResource(this.activity.getResources(), this.activity.overlayResId);
            // Each composite starts from currentBitmap, not from the image last shown, and the
            // result is kept in resultBitmap as well as displayed.
            this.activity.resultBitmap = this.activity.composite(this.activity.currentBitmap, this.activity.overlayBitmap);
            this.activity.imageView.setImageBitmap(this.activity.resultBitmap);
        }
    }
}
