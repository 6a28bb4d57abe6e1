/*
 * Drag local state naming the Collage43Fragment tile being dragged.
 */
package dotcom.treecollage.collage;

import android.view.View;

class Collage43DragInfo {
    final Collage43Fragment fragment;
    View view;

    Collage43DragInfo(Collage43Fragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }


}
