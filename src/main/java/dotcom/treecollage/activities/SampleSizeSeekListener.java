/*
 * Seek-bar listener that recomputes the blur level from each progress value and shows a blurred
 * copy of the activity's current bitmap; touch start and stop are ignored.
 */
package dotcom.treecollage.activities;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

class SampleSizeSeekListener implements DiscreteSeekBar.OnProgressChangeListener {
    final  ImageEditingActivity activity;

    SampleSizeSeekListener(ImageEditingActivity imageeditingactivity) {
        super();
          this.activity = imageeditingactivity;
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
    }

    /**
     * Blur level is value / 4 + 1: values 0 to 3 give 1, and 8 gives 3. It is never below 1 for
     * non-negative input.
     */
    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        this.activity.blurLevel = value / 4 + 1;
        // Each change passes currentBitmap, not the image currently shown, together with the
        // application context.
        this.activity.imageView.setImageBitmap(BitmapScaler.blur(this.activity.getApplicationContext(), this.activity.currentBitmap, this.activity.blurLevel));
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
    }
}
