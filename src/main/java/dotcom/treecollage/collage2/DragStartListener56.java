/*
 * On a long press, starts a drag whose shadow is the pressed view and whose local state is a
 * Drag56State.
 */
package dotcom.treecollage.collage2;

import android.content.ClipData;
import android.view.View;

final class DragStartListener56 implements View.OnLongClickListener{
    final Collage56Fragment fragment;

    DragStartListener56(Collage56Fragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        // The plain-text clip is empty; Collage56Fragment.onDrag finds the source view through the
        // local state instead.
        v.startDrag(ClipData.newPlainText("",""),new View.DragShadowBuilder(v),new Drag56State(fragment, v),0);
        return true;
    }
}
