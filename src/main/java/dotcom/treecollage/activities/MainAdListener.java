package dotcom.treecollage.activities;

import com.google.android.gms.ads.AdListener;

 class MainAdListener extends AdListener {
     final  MainActivity activity;

     MainAdListener(MainActivity mainactivity) {
        super();
         this.activity = mainactivity;
    }

    /**
     * Every close starts another interstitial load through the activity.
     */
    @Override
    public void onAdClosed() {
        this.activity.loadInterstitialAd();
    }
}
