/*
 * Starts a drag on a long press, passing a DragState4x5 with the fragment and the pressed view as
 * local state for Collage4x5Fragment.onDrag.
 */
package dotcom.treecollage.collage;

import android.content.ClipData;
import android.view.View;

final class DragStarter4x5 implements View.OnLongClickListener {
    /**
     * The parent fragment that we are dragging images from.
     */
    final Collage4x5Fragment fragment;

    DragStarter4x5(final Collage4x5Fragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(final View v) {
        // The clip is empty plain text; the drop handler reads only the local state.
        v.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(v), new DragState4x5(this.fragment, v), 0);
        return true;
    }
}
