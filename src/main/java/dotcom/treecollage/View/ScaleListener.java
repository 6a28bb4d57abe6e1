/*
 * Drives pinch zoom on a TouchImageView. Starting a pinch sets the state to ZOOM, and each step
 * passes the detector's factor and focus to scaleImage. Ending the pinch resets the state to NONE.
 * If the zoom then lies outside minScale..maxScale, an AnimatedZoom posted for the next animation
 * frame brings it to that bound around the view's center.
 */
package dotcom.treecollage.View;

import android.view.ScaleGestureDetector;

class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    final TouchImageView touchImageView;

    ScaleListener(TouchImageView touchImageView) {
        this.touchImageView = touchImageView;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        touchImageView.setState(TouchState.ZOOM);
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        touchImageView.scaleImage(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY(), true);
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        super.onScaleEnd(detector);
        touchImageView.setState(TouchState.NONE);
        boolean animateToZoomBoundary = false;
        float targetZoom = touchImageView.currentZoom;
        // With maxScale 3 and currentZoom 3.4, the target becomes 3; a zoom inside the bounds
        // posts no animation.
        if (touchImageView.currentZoom > touchImageView.maxScale) {
            targetZoom = touchImageView.maxScale;
            animateToZoomBoundary = true;

        } else if (touchImageView.currentZoom < touchImageView.minScale) {
            targetZoom = touchImageView.minScale;
            animateToZoomBoundary = true;
        }

        if (animateToZoomBoundary) {
            touchImageView.postOnAnimationCompat(new AnimatedZoom(touchImageView, targetZoom, touchImageView.viewWidth / 2, touchImageView.viewHeight / 2, true));
        }
    }
}
