/*
 * Pans a TouchImageView with one finger while first passing every touch event to the view's scale
 * and gesture detectors. It acts only while the view's state is NONE, DRAG or FLING. A press
 * records the point, cancels any fling and enters DRAG; each move in DRAG shifts the matrix; a
 * lift returns to NONE. The matrix is then applied and the event is forwarded to any user
 * listener, and the event is always consumed.
 */
package dotcom.treecollage.View;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

class DragTouchListener implements View.OnTouchListener {

    final TouchImageView touchImageView;
    /**
     * Position of the previous event; each move's delta is measured from it.
     */
    private PointF lastPoint;

    DragTouchListener(TouchImageView touchImageView) {
        this.touchImageView = touchImageView;
        lastPoint = new PointF();
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        // The detectors run before the state check, so a pinch that starts here can switch the
        // state to ZOOM through ScaleListener, and the drag code below then stays idle.
        touchImageView.scaleDetector.onTouchEvent(e);
        touchImageView.gestureDetector.onTouchEvent(e);
        PointF curr = new PointF(e.getX(), e.getY());

        if (touchImageView.state == TouchState.NONE
                || touchImageView.state == TouchState.DRAG
                || touchImageView.state == TouchState.FLING) {
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastPoint.set(curr);
                    if (touchImageView.fling != null)
                        touchImageView.fling.cancelFling();
                    touchImageView.setState(TouchState.DRAG);
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (touchImageView.state == TouchState.DRAG) {
                        float deltaX = curr.x - lastPoint.x;
                        float deltaY = curr.y - lastPoint.y;
                        float fixTransX = touchImageView.fixDragTranslation(deltaX, touchImageView.viewWidth, touchImageView.getImageWidth());
                        float fixTransY = touchImageView.fixDragTranslation(deltaY, touchImageView.viewHeight, touchImageView.getImageHeight());
                        touchImageView.matrix.postTranslate(fixTransX, fixTransY);
                        touchImageView.fixTranslation();
                        // Moving the anchor makes each delta relative to the last move: a press at
                        // x=100, then moves to 130 and 140, give deltaX 30 and then 10.
                        lastPoint.set(curr.x, curr.y);
                    }
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    touchImageView.setState(TouchState.NONE);
                    break;
            }
        }

        // This runs on every event, not only drags, so the view shows the matrix whichever path
        // the event took.
        touchImageView.setImageMatrix(touchImageView.matrix);

        if (touchImageView.userTouchListener != null)
            touchImageView.userTouchListener.onTouch(v, e);

        return true;
    }

}
