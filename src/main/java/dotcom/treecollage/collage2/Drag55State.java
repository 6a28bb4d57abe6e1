/*
 * Carries a Collage55Fragment and the long-pressed slot view as the local state of a drag.
 */
package dotcom.treecollage.collage2;

import android.view.View;

class Drag55State{
    final Collage55Fragment fragment;
    View view;

    Drag55State(Collage55Fragment fragment, View view){
        this.fragment = fragment;
        this.view = view;
    }
}
