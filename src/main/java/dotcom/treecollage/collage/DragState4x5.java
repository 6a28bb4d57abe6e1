package dotcom.treecollage.collage;

import android.view.View;

/**
 * Local state carried by a drag, so the drop handler can find the dragged view.
 */
class DragState4x5 {
    /**
     * The ImageView that is being dragged.
     */
    View view;

    /**
     * The fragment of the ImageView that we are dragging.
     */
    final Collage4x5Fragment fragment;

    /**
     * Creates the state object for the specified imageview.
     */
    DragState4x5(final Collage4x5Fragment fragment, final View view) {
        super();
        this.fragment = fragment;
        this.view = view;
    }
}
