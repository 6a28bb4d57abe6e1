// Stand-in for the ad SDK's image helper (shrunk name `ad`): puts an ad's image into a view.
package com.facebook.ads;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ad {
    public static void a(Drawable image, ImageView view) {
        view.setImageDrawable(image);
    }
}
