/*
 * Keeps the picture's placement in one Matrix that the ImageView draws with. Fitting resets the
 * matrix on each new picture or size, pinches scale it about a focus point, and flings translate
 * it. fixTranslation pulls the picture back within bounds after each change. currentZoom is
 * measured against the fitted scale, so 1 means fitted. The state field tells which gesture is
 * running, and AnimatedZoom and Fling read and change the matrix, zoom and state directly.
 */
package dotcom.treecollage.View;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;
import android.widget.OverScroller;

/**
 * An ImageView whose picture fills it and can be pinched to zoom, dragged and flung. Its own touch
 * listener consumes every touch, so a tap is passed on as a click and a long press as a long click.
 */
public class TouchImageView extends ImageView {

    /**
     * AnimatedZoom and Fling call setImageMatrix after they change this matrix.
     */
    Matrix matrix = new Matrix();
    TouchState state = TouchState.NONE;
    /**
     * This is the zoom relative to the fitted picture: fitImageToView sets it to 1, and scaleImage
     * keeps it within its bounds.
     */
    float currentZoom = 1f;
    /**
     * These are the zoom bounds used by scaleImage: 1 is the fitted picture and 3 is three times
     * that.
     */
    float minScale = 1f;
    float maxScale = 3f;
    /**
     * Set in onSizeChanged; it stays 0 until the first layout, so fitting waits until then.
     */
    int viewWidth;
    int viewHeight;
    ScaleGestureDetector scaleDetector;
    GestureDetector gestureDetector;
    Fling fling;
    OnTouchListener userTouchListener;
    /**
     * A scratch array that each Matrix.getValues call here refills, so take a value out before the
     * next call.
     */
    private final float[] values = new float[9];

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type makes the view draw through the image matrix that every method
        // here edits.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
        gestureDetector = new GestureDetector(context, new GestureListener());
        super.setOnTouchListener(new DragTouchListener(this));
    }

    /**
     * The listener is called after the view's own handling of each touch.
     */
    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        userTouchListener = listener;
    }

    void setState(TouchState state) {
        this.state = state;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Each new picture is refitted, which also resets the zoom to 1.
        fitImageToView();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        fitImageToView();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        fitImageToView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The size is stored before fitting because fitImageToView needs it.
        viewWidth = w;
        viewHeight = h;
        fitImageToView();
    }

    /**
     * Scales the picture to cover the view, centred, at zoom 1.
     */
    private void fitImageToView() {
        Drawable drawable = getDrawable();
        // Without a view size, or without a picture of known dimensions, the matrix is left as it
        // is until the next picture or size change.
        if (viewWidth == 0 || viewHeight == 0 || drawable == null
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Taking the larger ratio makes the picture cover the view and crops the longer side: a
        // 200x100 picture in a 100x100 view gets max(0.5, 1) = 1, so it stays 200 wide.
        float scale = Math.max((float) viewWidth / width, (float) viewHeight / height);
        matrix.setScale(scale, scale);
        // This centres the picture; in that example the x offset is (100 - 200) / 2 = -50, which
        // crops half the overflow on each side.
        matrix.postTranslate((viewWidth - width * scale) / 2, (viewHeight - height * scale) / 2);
        currentZoom = 1f;
        setImageMatrix(matrix);
    }

    float getImageWidth() {
        Drawable drawable = getDrawable();
        matrix.getValues(values);
        // The on-screen width is the matrix's x scale times the intrinsic width, or 0 when there
        // is no picture.
        return drawable == null ? 0 : values[Matrix.MSCALE_X] * drawable.getIntrinsicWidth();
    }

    float getImageHeight() {
        Drawable drawable = getDrawable();
        matrix.getValues(values);
        return drawable == null ? 0 : values[Matrix.MSCALE_Y] * drawable.getIntrinsicHeight();
    }

    /**
     * A picture no larger than the view along this axis does not move along it.
     */
    float fixDragTranslation(float delta, float viewSize, float contentSize) {
        return contentSize <= viewSize ? 0 : delta;
    }

    /**
     * Moves the picture back so it covers the view, or stays inside it when smaller.
     */
    void fixTranslation() {
        matrix.getValues(values);
        float fixX = fixTranslation(values[Matrix.MTRANS_X], viewWidth, getImageWidth());
        float fixY = fixTranslation(values[Matrix.MTRANS_Y], viewHeight, getImageHeight());
        // When no shift is needed the matrix is left untouched.
        if (fixX != 0 || fixY != 0) {
            matrix.postTranslate(fixX, fixY);
        }
    }

    /**
     * Returns the shift that puts trans back in its allowed range. A picture 300 wide in a
     * 100-wide view may sit from -200 to 0, so a trans of 20 gives -20. A smaller picture must
     * stay inside the view, between 0 and viewSize - contentSize.
     */
    private float fixTranslation(float trans, float viewSize, float contentSize) {
        float min = contentSize <= viewSize ? 0 : viewSize - contentSize;
        float max = contentSize <= viewSize ? viewSize - contentSize : 0;
        if (trans < min) {
            return min - trans;
        }
        if (trans > max) {
            return max - trans;
        }
        return 0;
    }

    /**
     * Zooms by deltaScale around the focus point, within minScale to maxScale, or a quarter beyond
     * them while a pinch stretches the picture.
     */
    void scaleImage(float deltaScale, float focusX, float focusY, boolean stretchImageToSuper) {
        // During a pinch the zoom may overshoot to 0.75 times the minimum or 1.25 times the
        // maximum; otherwise it keeps to the bounds.
        float lower = stretchImageToSuper ? minScale * 0.75f : minScale;
        float upper = stretchImageToSuper ? maxScale * 1.25f : maxScale;
        float origZoom = currentZoom;
        // The zoom is clamped, not the factor: 2.8 times 1.5 is 4.2, which is cut to 3, so the
        // matrix scales only by 3 / 2.8.
        currentZoom = Math.max(lower, Math.min(upper, currentZoom * deltaScale));
        float scale = currentZoom / origZoom;
        // Scaling about the focus keeps that point of the picture under the same screen point.
        matrix.postScale(scale, scale, focusX, focusY);
        // Bounds are fixed here, but setImageMatrix is left to the caller, as AnimatedZoom does.
        fixTranslation();
    }

    void postOnAnimationCompat(Runnable runnable) {
        postOnAnimation(runnable);
    }

    /**
     * Receives the taps, long presses and flings that gestureDetector detects.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return performClick();
        }

        @Override
        public void onLongPress(MotionEvent e) {
            performLongClick();
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Any fling in progress is stopped first, so two flings never move the matrix at once.
            if (fling != null) {
                fling.cancelFling();
            }
            fling = new Fling((int) velocityX, (int) velocityY);
            postOnAnimationCompat(fling);
            return true;
        }
    }

    /**
     * Keeps the picture moving after a fling, slowing down, within the view's bounds.
     */
    class Fling implements Runnable {
        /**
         * Holds the last offsets applied, so each frame adds only the scroller's change since
         * then.
         */
        private final OverScroller scroller;
        private int currX;
        private int currY;

        Fling(int velocityX, int velocityY) {
            setState(TouchState.FLING);
            scroller = new OverScroller(getContext());
            matrix.getValues(values);
            // The fling starts from the current translation, cast to int because OverScroller
            // works in whole pixels.
            currX = (int) values[Matrix.MTRANS_X];
            currY = (int) values[Matrix.MTRANS_Y];
            // A picture wider than the view may move from viewWidth - width to 0, so 300 wide in
            // 100 gives -200 to 0. A narrower picture has min and max equal to its current x, so
            // it does not move along that axis.
            int minX = getImageWidth() > viewWidth ? viewWidth - (int) getImageWidth() : currX;
            int maxX = getImageWidth() > viewWidth ? 0 : currX;
            int minY = getImageHeight() > viewHeight ? viewHeight - (int) getImageHeight() : currY;
            int maxY = getImageHeight() > viewHeight ? 0 : currY;
            scroller.fling(currX, currY, velocityX, velocityY, minX, maxX, minY, maxY);
        }

        void cancelFling() {
            setState(TouchState.NONE);
            // forceFinished makes computeScrollOffset return false, so the posted run stops
            // reposting.
            scroller.forceFinished(true);
        }

        @Override
        public void run() {
            // When the scroller is done, the state is cleared only if it is still FLING.
            if (!scroller.computeScrollOffset()) {
                if (state == TouchState.FLING) {
                    setState(TouchState.NONE);
                }
                return;
            }
            // Only the change since the last frame is added to the matrix, so scaling done
            // meanwhile is kept.
            matrix.postTranslate(scroller.getCurrX() - currX, scroller.getCurrY() - currY);
            currX = scroller.getCurrX();
            currY = scroller.getCurrY();
            // fixTranslation keeps the picture within bounds after each step.
            fixTranslation();
            setImageMatrix(matrix);
            // The run reposts itself until the scroller finishes or cancelFling stops it.
            postOnAnimationCompat(this);
        }
    }
}
