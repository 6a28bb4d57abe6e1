package dotcom.treecollage.activities;

 class ImageEditingSeekScale extends org.adw.library.widgets.discreteseekbar.f {
     final  ImageEditingActivity activity;

     ImageEditingSeekScale(ImageEditingActivity imageeditingactivity) {
          this.activity = imageeditingactivity;
    }

    /**
     * Integer division by ten: 47 gives 4, and anything below 10 gives 0.
     */
    @Override
    public int a(int i) {
        return i / 10;
    }
}
