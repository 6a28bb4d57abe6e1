// Stand-in for the ad SDK's interstitial (shrunk name `z`); an ad service, not rebuilt: a load succeeds at once, showing shows nothing and reports it closed.
package com.facebook.ads;

import android.content.Context;

public class z implements a_2 {
    private ab listener;
    private boolean loaded;

    public z(Context context, String placementId) {
    }

    public void a(ab listener) {
        this.listener = listener;
    }

    /** Loads the ad and reports success. */
    public void a() {
        loaded = true;
        if (listener != null) {
            listener.a(this);
        }
    }

    /** Whether an ad is loaded. */
    public boolean b() {
        return loaded;
    }

    /** Shows the ad: nothing appears, and it is closed at once. */
    public void c() {
        loaded = false;
        if (listener != null) {
            listener.c(this);
            listener.d(this);
        }
    }
}
