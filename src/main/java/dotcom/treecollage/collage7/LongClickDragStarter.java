/*
 * Begins a drag of the long-pressed slot with a DragPayload holding the owner fragment and view as
 * local state, and reports the long press handled.
 */
package dotcom.treecollage.collage7;

import android.content.ClipData;
import android.view.View;

/**
 * Starts dragging the long-pressed view.
 */
final class LongClickDragStarter implements View.OnLongClickListener {

    final Collage7Fragment owner;

    LongClickDragStarter(final Collage7Fragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(final View v) {
        v.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(v), new DragPayload(owner, v), 0);
        return true;
    }
}
