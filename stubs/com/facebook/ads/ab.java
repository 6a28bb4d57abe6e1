// Stand-in for the ad SDK's interstitial listener (shrunk name `ab`).
package com.facebook.ads;

public interface ab extends i {
    /** The interstitial was shown. */
    void c(a_2 ad);

    /** The interstitial was closed. */
    void d(a_2 ad);
}
