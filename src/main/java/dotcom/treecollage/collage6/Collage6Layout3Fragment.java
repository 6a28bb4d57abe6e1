/*
 * Supplies layout R.layout.fragment_collage_6_3 through layoutId, keeping
 * Collage6Layout1Fragment's six slots and their tap, drag and edit handling.
 */
package dotcom.treecollage.collage6;

import dotcom.treecollage.R;

/**
 * Six-slot collage in its own arrangement; the slots behave as in Collage6Layout1Fragment.
 */
public class Collage6Layout3Fragment extends Collage6Layout1Fragment {
    @Override
    int layoutId() {
        return R.layout.fragment_collage_6_3;
    }
}
