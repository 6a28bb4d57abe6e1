/*
 * Starts a drag of the long-pressed tile, using an empty plain-text clip, the view as its own
 * shadow and a Collage42DragInfo naming it, and consumes the press.
 */
package dotcom.treecollage.collage;

import android.content.ClipData;
import android.view.View;

final class Collage42LongClickListener implements View.OnLongClickListener {
    final Collage42Fragment fragment;

    Collage42LongClickListener(Collage42Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        v.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(v), new Collage42DragInfo(fragment, v), 0);
        return true;
    }
}
