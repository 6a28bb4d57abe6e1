/*
 * Builds each effect as a ColorMatrix and sets it on the view as a colour filter. The matrix is a
 * per-channel scale with an added offset, a saturation change, or a saturation change followed by
 * a scale. Effect 0 clears the filter instead. The filter changes only how the view draws, not the
 * bitmap it holds.
 */
package dotcom.treecollage.activities;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The photo editor's effects, each a colour filter on the view; effect i is entry i of the effect
 * list.
 */
class ImageEffects {

    /** Original */
    static void applyEffect0(ImageView view) {
        reset(view);
    }

    /** Grey */
    static void applyEffect1(ImageView view) {
        // Saturation 0 turns every pixel into a grey of its own brightness.
        filter(view, saturation(0f));
    }

    /** Sepia */
    static void applyEffect2(ImageView view) {
        // The picture is greyed first and then tinted: a mid-grey of 128 becomes about 137, 95 and
        // 55, a brown.
        filter(view, then(saturation(0f), scale(1.07f, 0.74f, 0.43f, 0f)));
    }

    /** Bloom */
    static void applyEffect3(ImageView view) {
        // Brightens the picture: 100 becomes 100 * 1.2 + 25 = 145, and results are clamped at 255.
        filter(view, scale(1.2f, 1.2f, 1.2f, 25f));
    }

    /** Akkao */
    static void applyEffect4(ImageView view) {
        // Raises contrast: 100 becomes 150 - 64 = 86, while 200 becomes 300 - 64 = 236.
        filter(view, scale(1.5f, 1.5f, 1.5f, -64f));
    }

    /** Old */
    static void applyEffect5(ImageView view) {
        filter(view, then(saturation(0.4f), scale(1.0f, 0.9f, 0.7f, 20f)));
    }

    /** Moon */
    static void applyEffect6(ImageView view) {
        filter(view, then(saturation(0f), scale(1.1f, 1.1f, 1.3f, -10f)));
    }

    /** Night */
    static void applyEffect7(ImageView view) {
        // Darkens and cools the picture: a channel value of 200 becomes 120 in red and green and
        // 180 in blue.
        filter(view, scale(0.6f, 0.6f, 0.9f, 0f));
    }

    /** Gold */
    static void applyEffect8(ImageView view) {
        filter(view, scale(1.2f, 1.05f, 0.6f, 10f));
    }

    /** Blue */
    static void applyEffect9(ImageView view) {
        filter(view, scale(0.8f, 0.9f, 1.4f, 0f));
    }

    /** Charm */
    static void applyEffect10(ImageView view) {
        filter(view, scale(1.2f, 0.9f, 1.1f, 10f));
    }

    /** Happy */
    static void applyEffect11(ImageView view) {
        // A saturation above 1 strengthens colours beyond the original.
        filter(view, saturation(1.6f));
    }

    /** Candy */
    static void applyEffect12(ImageView view) {
        filter(view, then(saturation(1.4f), scale(1.15f, 0.95f, 1.1f, 15f)));
    }

    /** Smoky */
    static void applyEffect13(ImageView view) {
        filter(view, then(saturation(0.3f), scale(0.8f, 0.8f, 0.8f, 30f)));
    }

    /** Green */
    static void applyEffect14(ImageView view) {
        filter(view, scale(0.85f, 1.3f, 0.85f, 0f));
    }

    /** Toon */
    static void applyEffect15(ImageView view) {
        filter(view, then(saturation(2f), scale(1.3f, 1.3f, 1.3f, -38f)));
    }

    /** Moonrise */
    static void applyEffect16(ImageView view) {
        filter(view, scale(0.9f, 1.0f, 1.2f, 15f));
    }

    /** Midnight */
    static void applyEffect17(ImageView view) {
        filter(view, scale(0.5f, 0.5f, 0.7f, 20f));
    }

    /** Inverted, which the list does not offer */
    static void applyEffect18(ImageView view) {
        // Inverts each channel to 255 minus its value, so 40 becomes 215.
        filter(view, scale(-1f, -1f, -1f, 255f));
    }

    /**
     * Clears any effect.
     */
    static void reset(ImageView view) {
        view.clearColorFilter();
    }

    /**
     * Each call replaces the view's filter, so effects never stack.
     */
    private static void filter(ImageView view, ColorMatrix matrix) {
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    /**
     * Multiplies red, green and blue and adds the offset to each.
     */
    private static ColorMatrix scale(float red, float green, float blue, float offset) {
        // The rows give the red, green, blue and alpha outputs, and the fifth column adds the
        // offset in 0 to 255 units; alpha passes through unchanged.
        return new ColorMatrix(new float[]{
                red, 0, 0, 0, offset,
                0, green, 0, 0, offset,
                0, 0, blue, 0, offset,
                0, 0, 0, 1, 0});
    }

    private static ColorMatrix saturation(float saturation) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        return matrix;
    }

    /**
     * First, then second.
     */
    private static ColorMatrix then(ColorMatrix first, ColorMatrix second) {
        // first is copied so neither argument changes, and postConcat then applies second after
        // first.
        ColorMatrix matrix = new ColorMatrix(first);
        matrix.postConcat(second);
        return matrix;
    }
}
