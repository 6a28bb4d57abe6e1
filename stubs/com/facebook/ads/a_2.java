// Stand-in for the ad SDK's ad type (shrunk name `a_2`); an ad service, not rebuilt: no network, no real ad.
package com.facebook.ads;

public interface a_2 {
}
