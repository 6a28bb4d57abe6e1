/*
 * Drag local state naming the Collage41Fragment tile being dragged.
 */
package dotcom.treecollage.collage;

import android.view.View;

class Collage41DragInfo {
    final Collage41Fragment fragment;
    View view;

    Collage41DragInfo(Collage41Fragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }


}
