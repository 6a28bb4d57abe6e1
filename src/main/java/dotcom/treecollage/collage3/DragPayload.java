package dotcom.treecollage.collage3;

import android.view.View;

/**
 * Local state of a drag, holding the view the drag started from.
 */
class DragPayload {
    final Collage8Fragment owner;
    /**
     * onDrag casts this to ImageView, so drags must start from one.
     */
    View view;

    DragPayload(Collage8Fragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }
}
