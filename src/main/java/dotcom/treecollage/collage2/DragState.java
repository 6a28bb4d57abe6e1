/*
 * Carries a CollageFragment53 and the long-pressed view as the local state of a drag.
 */
package dotcom.treecollage.collage2;

import android.view.View;

class DragState{
    final CollageFragment53 fragment;
    View view;

    DragState(CollageFragment53 fragment, View view){
        this.fragment = fragment;
        this.view = view;
    }
}
