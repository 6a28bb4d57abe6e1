/*
 * Starts a drag from the long-pressed view, with a DragState holding that view and the given
 * CollageFragment53.
 */
package dotcom.treecollage.collage2;

import android.content.ClipData;
import android.view.View;

final class DragStartListener53 implements View.OnLongClickListener{
    final CollageFragment53 fragment;

    DragStartListener53(CollageFragment53 fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        v.startDrag(ClipData.newPlainText("",""),new View.DragShadowBuilder(v),new DragState(fragment, v),0);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
