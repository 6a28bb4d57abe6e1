/*
 * Seek-bar listener that passes each progress value straight to the activity's applyBrightness for
 * its image view; touch start and stop do nothing.
 */
package dotcom.treecollage.activities;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

 class ImageEditingSeekListener implements DiscreteSeekBar.OnProgressChangeListener {
     final  ImageEditingActivity activity;

     ImageEditingSeekListener(ImageEditingActivity imageeditingactivity) {
        super();
          this.activity = imageeditingactivity;
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        // Runs for programmatic changes too, since fromUser is not checked.
        this.activity.applyBrightness(this.activity.imageView, value);
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
    }
}
