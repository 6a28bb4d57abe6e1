/*
 * Supplies the five-slot layout R.layout.fragment_collage_5_1 through layoutId, keeping
 * Collage54Fragment's slot behaviour.
 */
package dotcom.treecollage.collage2;

import dotcom.treecollage.R;

/**
 * Five-slot collage in its own arrangement; the slots behave as in Collage54Fragment.
 */
public class Collage5Layout1Fragment extends Collage54Fragment {
    @Override
    int layoutId() {
        return R.layout.fragment_collage_5_1;
    }
}
