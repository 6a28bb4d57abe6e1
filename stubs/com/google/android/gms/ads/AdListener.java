// Stand-in for the mobile ads SDK's ad listener.
package com.google.android.gms.ads;

/**
 * Only onAdClosed exists, unlike the SDK's listener.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
