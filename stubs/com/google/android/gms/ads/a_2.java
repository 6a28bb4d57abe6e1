// Stand-in for the mobile ads SDK's ad listener (shrunk name `a_2`).
package com.google.android.gms.ads;

public abstract class a_2 {
    /** The ad was closed. */
    public void b() {
    }
}
