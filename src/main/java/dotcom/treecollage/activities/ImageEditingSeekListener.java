package dotcom.treecollage.activities;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

 /**
  * Only the three-argument callback does anything. The other two are empty.
  */
 class ImageEditingSeekListener implements org.adw.library.widgets.discreteseekbar.g {
     final  ImageEditingActivity activity;

     ImageEditingSeekListener(ImageEditingActivity imageeditingactivity) {
        super();
          this.activity = imageeditingactivity;
    }

    @Override
    public void a(DiscreteSeekBar discreteseekbar) {
    }

    /**
     * Passes the int to applyBrightness on the activity's image view, unchanged.
     */
    @Override
    public void a(DiscreteSeekBar discreteseekbar, int i, boolean flag) {
        this.activity.applyBrightness(this.activity.imageView, i);
    }

    @Override
    public void b(DiscreteSeekBar discreteseekbar) {
    }
}
