/*
 * On a long press, starts a drag whose shadow is the pressed view and whose local state is a
 * Drag54State.
 */
package dotcom.treecollage.collage2;

import android.content.ClipData;
import android.view.View;

final class DragStartListener54 implements View.OnLongClickListener{
    final Collage54Fragment fragment;

    DragStartListener54(Collage54Fragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        // The plain-text clip is empty; Collage54Fragment.onDrag finds the source view through the
        // local state instead.
        v.startDrag(ClipData.newPlainText("",""),new View.DragShadowBuilder(v),new Drag54State(fragment, v),0);
        return true;
    }
}
