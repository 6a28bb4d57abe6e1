package dotcom.treecollage.activities;

import com.google.android.gms.ads.a_2;

 class MainAdListener extends a_2 {
     final  MainActivity activity;

     MainAdListener(MainActivity mainactivity) {
        super();
         this.activity = mainactivity;
    }

    /**
     * Every call to b starts another interstitial load through the activity.
     */
    @Override
    public void b() {
        this.activity.loadInterstitialAd();
    }
}
