/*
 * Drives one zoom animation by reposting itself every animation frame. The constructor records the
 * starting zoom and time and marks the view as animating. Each run moves the zoom a linear step
 * toward the target around the fixed focus point, and the run at the end clears the state.
 */
package dotcom.treecollage.View;

import android.os.SystemClock;

/**
 * Animates a TouchImageView's zoom to a target around a focus point, one frame per run.
 */
class AnimatedZoom implements Runnable {
    private static final float DURATION_MS = 300f;

    final TouchImageView touchImageView;
    private final long startTime;
    private final float startZoom;
    private final float targetZoom;
    private final float focusX;
    private final float focusY;
    private final boolean stretchImageToSuper;

    AnimatedZoom(TouchImageView touchImageView, float targetZoom, float focusX, float focusY, boolean stretchImageToSuper) {
        this.touchImageView = touchImageView;
        this.targetZoom = targetZoom;
        this.focusX = focusX;
        this.focusY = focusY;
        this.stretchImageToSuper = stretchImageToSuper;
        startZoom = touchImageView.currentZoom;
        startTime = SystemClock.uptimeMillis();
        touchImageView.setState(TouchState.ANIMATE_ZOOM);
    }

    @Override
    public void run() {
        // This is the fraction of the 300 ms that has passed, capped at 1: after 150 ms t is 0.5,
        // so a zoom from 1 to 3 is at 2.
        float t = Math.min(1f, (SystemClock.uptimeMillis() - startTime) / DURATION_MS);
        float zoom = startZoom + t * (targetZoom - startZoom);
        // scaleImage takes a factor relative to the current zoom, so the wanted zoom is divided by
        // it: a current 2 and a wanted 2.5 give 1.25.
        touchImageView.scaleImage(zoom / touchImageView.currentZoom, focusX, focusY, stretchImageToSuper);
        touchImageView.setImageMatrix(touchImageView.matrix);
        if (t < 1f) {
            touchImageView.postOnAnimationCompat(this);
        } else {
            touchImageView.setState(TouchState.NONE);
        }
    }
}
