// Stand-in for the ad SDK's media view: a plain placeholder marked as an ad.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class MediaView extends TextView {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
    }

    public void setNativeAd(NativeAd ad) {
        // Ignores the ad; the SDK shows the ad's image or video.
        setText("Ad");
    }
}
