/*
 * Carries a Collage54Fragment and the long-pressed slot view as the local state of a drag.
 */
package dotcom.treecollage.collage2;

import android.view.View;

class Drag54State{
    final Collage54Fragment fragment;
    View view;

    Drag54State(Collage54Fragment fragment, View view){
        this.fragment = fragment;
        this.view = view;
    }
}
