/*
 * Carries a Collage56Fragment and the long-pressed slot view as the local state of a drag.
 */
package dotcom.treecollage.collage2;

import android.view.View;

class Drag56State{
    final Collage56Fragment fragment;
    View view;

    Drag56State(Collage56Fragment fragment, View view){
        this.fragment = fragment;
        this.view = view;
    }
}
