// Stand-in for the mobile ads SDK's interstitial; an ad service, not rebuilt: a load succeeds at once, showing shows nothing and reports it closed.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private a_2 listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(a_2 listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        if (listener != null) {
            listener.b();
        }
    }
}
