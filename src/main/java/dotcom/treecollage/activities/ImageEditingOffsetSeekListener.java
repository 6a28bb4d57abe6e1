/*
 * Seek-bar listener that applies contrast to the editing activity's image view on every progress
 * change; touch start and stop are ignored.
 */
package dotcom.treecollage.activities;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

 class ImageEditingOffsetSeekListener implements DiscreteSeekBar.OnProgressChangeListener {
     final  ImageEditingActivity activity;

     ImageEditingOffsetSeekListener(ImageEditingActivity imageeditingactivity) {
        super();
          this.activity = imageeditingactivity;
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        // Shifts the bar value by 50: 0 is passed as 50, 100 as 150.
        this.activity.applyContrast(this.activity.imageView, value + 50);
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
    }
}
