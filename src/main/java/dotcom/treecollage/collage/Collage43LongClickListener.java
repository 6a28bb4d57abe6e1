/*
 * Begins a drag of the long-pressed tile, with an empty plain-text clip, the view as its own
 * shadow and a Collage43DragInfo naming it, and consumes the press.
 */
package dotcom.treecollage.collage;

import android.content.ClipData;
import android.view.View;

final class Collage43LongClickListener implements View.OnLongClickListener {
    final Collage43Fragment fragment;

    Collage43LongClickListener(Collage43Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        v.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(v), new Collage43DragInfo(fragment, v), 0);
        return true;
    }
}
