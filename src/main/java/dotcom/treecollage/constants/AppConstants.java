package dotcom.treecollage.constants;

import android.graphics.Bitmap;

/**
 * Values shared across screens.
 */
public class AppConstants {
    /**
     * The app's folder on external storage: the collages, and the edited photos in its Images.
     */
    public static final String folderName = "TreeCollage";

    /**
     * The last text rendered for a text sticker.
     */
    public static Bitmap croppedBitmap;
}
