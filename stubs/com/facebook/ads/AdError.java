// Stand-in for the ad SDK's ad error; the stand-ins never report one.
package com.facebook.ads;

/**
 * Carries no error code or message, unlike the SDK's error.
 */
public class AdError {
}
