/*
 * On a long press, starts a drag of the pressed tile with an empty plain-text clip, the view
 * itself as the shadow and a Collage41DragInfo naming it, then consumes the press.
 */
package dotcom.treecollage.collage;

import android.content.ClipData;
import android.view.View;

final class Collage41LongClickListener implements View.OnLongClickListener {
    final Collage41Fragment fragment;

    Collage41LongClickListener(Collage41Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        v.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(v), new Collage41DragInfo(fragment, v), 0);
        return true;
    }
}
