/*
 * Blurs by losing detail in a filtered downscale and smoothing it back with a filtered upscale to
 * the original size.
 */
package dotcom.treecollage.activities;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a picture by scaling it down and back up with filtering.
 */
class BitmapScaler {
    /**
     * A copy at the picture's size, drawn from one 1/level the size: level 1 keeps it sharp, and
     * each level more blurs it more.
     */
    static Bitmap blur(Context context, Bitmap bitmap, int level) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Each side is divided by level and kept at least 1 pixel, so 1000x10 at level 20 becomes
        // 50x1; a level of 0 throws on the division.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, width / level), Math.max(1, height / level), true);
        return Bitmap.createScaledBitmap(small, width, height, true);
    }
}
