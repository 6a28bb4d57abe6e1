package dotcom.treecollage.activities;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

 class ImageEditingOffsetSeekListener implements org.adw.library.widgets.discreteseekbar.g {
     final  ImageEditingActivity activity;

     ImageEditingOffsetSeekListener(ImageEditingActivity imageeditingactivity) {
        super();
          this.activity = imageeditingactivity;
    }

    @Override
    public void a(DiscreteSeekBar discreteseekbar) {
    }

    /**
     * Shifts the value by 50 before applying it: -50 becomes 0 and 0 becomes 50.
     */
    @Override
    public void a(DiscreteSeekBar discreteseekbar, int i, boolean flag) {
        this.activity.applyContrast(this.activity.imageView, i + 50);
    }

    @Override
    public void b(DiscreteSeekBar discreteseekbar) {
    }
}
