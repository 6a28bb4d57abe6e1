// Stand-in for the ad SDK's banner size.
package com.facebook.ads;

/**
 * Offers only the 50 dp banner, unlike the SDK, which has several sizes.
 */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    public final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
