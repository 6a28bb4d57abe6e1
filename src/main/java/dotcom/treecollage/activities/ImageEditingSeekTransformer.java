/*
 * Transformer for a discrete seek bar that displays one tenth of the raw value.
 */
package dotcom.treecollage.activities;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

 class ImageEditingSeekTransformer extends DiscreteSeekBar.NumericTransformer {
     final  ImageEditingActivity activity;

     ImageEditingSeekTransformer(ImageEditingActivity imageeditingactivity) {
          this.activity = imageeditingactivity;
    }

    @Override
    public int transform(int value) {
        // Integer division drops the remainder, so 0 to 9 all display 0.
        return value / 10;
    }
}
