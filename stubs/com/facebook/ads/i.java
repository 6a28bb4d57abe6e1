// Stand-in for the ad SDK's ad listener (shrunk name `i`).
package com.facebook.ads;

public interface i {
    /** The ad loaded. */
    void a(a_2 ad);

    /** The ad failed to load. */
    void a(a_2 ad, h error);

    /** The ad was clicked. */
    void b(a_2 ad);
}
