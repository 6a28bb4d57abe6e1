// Stand-in for the ad SDK's banner size (shrunk name `k`).
package com.facebook.ads;

public class k {
    /** The standard banner, 50 dp high. */
    public static final k a = new k(50);

    public final int heightDp;

    private k(int heightDp) {
        this.heightDp = heightDp;
    }
}
