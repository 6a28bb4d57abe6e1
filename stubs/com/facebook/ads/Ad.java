// Stand-in for the ad SDK's ad type; an ad service, not rebuilt: no network, no real ad.
package com.facebook.ads;

/**
 * Declares no methods, unlike the SDK's Ad interface.
 */
public interface Ad {
}
