// Stand-in for the ad SDK's ad error (shrunk name `h`); the stand-ins never report one.
package com.facebook.ads;

public class h {
}
