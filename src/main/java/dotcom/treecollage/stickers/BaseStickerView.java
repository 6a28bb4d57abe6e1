/*
 * Base view for both sticker kinds. A subclass supplies the bitmap through setStickerBitmap and
 * reports touches through notifyRemoved and notifyTouched. The picture is placed lazily on the
 * first draw or touch after layout, then kept in one Matrix that maps bitmap coordinates to view
 * coordinates. Dragging post-translates the matrix, and the scale handle post-scales and
 * post-rotates it around the picture's centre. Handle positions and hit tests are derived from
 * that matrix each time, so they always follow the current transform.
 */
package dotcom.treecollage.stickers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import dotcom.treecollage.R;

/**
 * A picture on the sticker layer. It fills the layer and draws its picture through a matrix: a
 * drag moves the picture, and in edit mode a frame shows a delete handle at its top-left corner
 * and a scale-and-rotate handle at its bottom-right one. A touch on the picture or a handle
 * selects the sticker and brings it to the front; a touch elsewhere passes on to what lies below.
 */
public abstract class BaseStickerView extends View {
    /**
     * Touch modes: NONE between gestures, DRAG to move the picture, SCALE_ROTATE while the
     * bottom-right handle is held.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int SCALE_ROTATE = 2;

    /**
     * The picture's whole transform; corners, hit testing and drawing all read it, so it is the
     * only place position, size and angle live.
     */
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Bitmap deleteHandle;
    private final Bitmap scaleHandle;
    private Bitmap bitmap;
    /**
     * Reset whenever the bitmap changes, so a new picture is centred and sized again on the next
     * draw or touch.
     */
    private boolean placed;
    private boolean inEdit;
    private int mode = NONE;
    /**
     * The previous touch point; every MOVE is measured against it, and it is updated after each
     * handled event.
     */
    private float lastX;
    private float lastY;

    BaseStickerView(Context context) {
        super(context);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        // A stroke of 2 density-independent pixels, converted to pixels for this screen.
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        deleteHandle = BitmapFactory.decodeResource(getResources(), R.drawable.sticker_delete);
        scaleHandle = BitmapFactory.decodeResource(getResources(), R.drawable.sticker_scale);
    }

    /**
     * Clearing placed discards the old transform once ensurePlaced runs again.
     */
    void setStickerBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        invalidate();
    }

    /**
     * Only toggles the frame and handles; the handles are also tested only while inEdit is true.
     */
    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    abstract void notifyRemoved();

    /**
     * Reports the sticker selected, then raised.
     */
    abstract void notifyTouched();

    /**
     * Places the picture on the view the first time it can, centred and at most half the view's
     * width; returns whether it is on the view.
     */
    private boolean ensurePlaced() {
        // Before layout the width is 0 and the centre cannot be known, so drawing and touch
        // handling wait.
        if (bitmap == null || getWidth() == 0) {
            return false;
        }
        if (placed) {
            return true;
        }
        // Example: a 1080-wide view and an 800-wide bitmap give min(1, 540 / 800) = 0.675. A
        // 400-wide bitmap gives min(1, 1.35) = 1, so pictures are shrunk but never enlarged.
        float scale = Math.min(1f, getWidth() / 2f / bitmap.getWidth());
        matrix.setScale(scale, scale);
        // Centres the scaled picture. With the first example, (1080 - 800 * 0.675) / 2 = 270 on
        // each side horizontally.
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        placed = true;
        return true;
    }

    /**
     * The picture's corners on the view, clockwise from the top left.
     */
    private float[] corners() {
        // Entries 0 and 1 are the top-left corner and 4 and 5 the bottom-right, the two handle
        // anchors used in onDraw and onTouchEvent.
        float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!ensurePlaced()) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, paint);
        if (inEdit) {
            float[] cornerPoints = corners();
            // Each step joins corner i to the next one. The modulo wraps the last edge back to the
            // top-left, closing the frame even when rotated.
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(cornerPoints[i], cornerPoints[i + 1], cornerPoints[(i + 2) % 8], cornerPoints[(i + 3) % 8], framePaint);
            }
            // Subtracting half the handle's size centres each handle bitmap on its corner.
            canvas.drawBitmap(deleteHandle, cornerPoints[0] - deleteHandle.getWidth() / 2f, cornerPoints[1] - deleteHandle.getHeight() / 2f, paint);
            canvas.drawBitmap(scaleHandle, cornerPoints[4] - scaleHandle.getWidth() / 2f, cornerPoints[5] - scaleHandle.getHeight() / 2f, paint);
        }
    }

    private boolean onHandle(Bitmap handle, float handleX, float handleY, float x, float y) {
        // The hit radius is the handle's full width, twice its drawn half-width, so the touch area
        // is larger than the icon.
        return Math.hypot(x - handleX, y - handleY) <= handle.getWidth();
    }

    private boolean onPicture(float x, float y) {
        // Maps the touch back into bitmap coordinates, so the test matches the rotated and scaled
        // shape rather than an axis-aligned box.
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= bitmap.getWidth() && point[1] >= 0 && point[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no picture placed, returning false lets the touch fall through to views below.
        if (!ensurePlaced()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] cornerPoints = corners();
                // Delete is tested before the scale handle, so when a tiny sticker makes the two
                // overlap, delete wins.
                if (inEdit && onHandle(deleteHandle, cornerPoints[0], cornerPoints[1], x, y)) {
                    notifyRemoved();
                    // Returns before lastX and lastY are updated and leaves mode unchanged, so no
                    // drag follows a delete press.
                    return true;
                }
                if (inEdit && onHandle(scaleHandle, cornerPoints[4], cornerPoints[5], x, y)) {
                    mode = SCALE_ROTATE;
                } else if (onPicture(x, y)) {
                    mode = DRAG;
                } else {
                    // Returning false on ACTION_DOWN means this view receives no more events of
                    // the gesture, so the touch reaches what lies beneath the sticker layer.
                    return false;
                }
                // Listeners hear of the selection before the view is raised in its parent.
                notifyTouched();
                bringToFront();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // Moves by the finger's change since the last event.
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == SCALE_ROTATE) {
                    // Around the picture's centre: the handle's distance gives the scale, its
                    // angle the rotation.
                    float[] centre = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
                    matrix.mapPoints(centre);
                    // Example: the finger moving from 100 to 150 pixels away from the centre gives
                    // a scale of 1.5 for this step.
                    float scale = (float) (Math.hypot(x - centre[0], y - centre[1])
                            / Math.hypot(lastX - centre[0], lastY - centre[1]));
                    // The difference of the two atan2 angles, converted to degrees, is how far the
                    // finger turned around the centre since the last event.
                    float angle = (float) Math.toDegrees(Math.atan2(y - centre[1], x - centre[0])
                            - Math.atan2(lastY - centre[1], lastX - centre[0]));
                    // Both operations pivot on the same mapped centre, so the picture grows and
                    // turns in place without drifting.
                    matrix.postScale(scale, scale, centre[0], centre[1]);
                    matrix.postRotate(angle, centre[0], centre[1]);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ends the gesture so a stray MOVE afterwards neither drags nor scales.
                mode = NONE;
                break;
        }
        // Also runs for ACTION_DOWN, so the first MOVE is measured from the press point.
        lastX = x;
        lastY = y;
        return true;
    }
}
