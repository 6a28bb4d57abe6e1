/*
 * Value holder for a zoom level, focus point and scale type, together with the TouchImageView they
 * belong to; all of its fields are public and mutable.
 */
package dotcom.treecollage.View;

import android.widget.ImageView;

class SavedState {

    public float scale;
    public float focusX;
    public float focusY;
    public ImageView.ScaleType scaleType;

    final TouchImageView touchImageView;

    public SavedState(TouchImageView touchImageView, float currentZoom, float focusX, float focusY, ImageView.ScaleType scaleType) {
        this.touchImageView = touchImageView;
        this.scale = currentZoom;
        this.focusX = focusX;
        this.focusY = focusY;
        this.scaleType = scaleType;
    }

}
