/*
 * Supplies the seven-slot layout R.layout.fragment_collage_7_2 through layoutId, keeping
 * Collage7Fragment's slot behaviour.
 */
package dotcom.treecollage.collage7;

import dotcom.treecollage.R;

/**
 * Seven-slot collage in its own arrangement; the slots behave as in Collage7Fragment.
 */
public class Collage7Layout2Fragment extends Collage7Fragment {
    @Override
    int layoutId() {
        return R.layout.fragment_collage_7_2;
    }
}
