/*
 * Drag local state naming the Collage42Fragment tile being dragged.
 */
package dotcom.treecollage.collage;

import android.view.View;

class Collage42DragInfo {
    final Collage42Fragment fragment;
    View view;

    Collage42DragInfo(Collage42Fragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }


}
