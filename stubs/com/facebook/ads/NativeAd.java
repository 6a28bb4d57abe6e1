// Stand-in for the ad SDK's native ad; an ad service, not rebuilt: a load succeeds at once with placeholder texts marked as an ad.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd implements Ad {
    private AdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads the ad and reports success. */
    public void loadAd() {
        // The callback runs inside loadAd here; the SDK calls back after a network load.
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    public String getAdTitle() {
        return "Ad";
    }

    public String getAdBody() {
        return "An ad shows here.";
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public String getAdSocialContext() {
        return "Sponsored";
    }

    public Drawable getAdIcon() {
        return new ColorDrawable(Color.LTGRAY);
    }

    /** Puts an ad's image into a view. */
    public static void downloadAndDisplayImage(Drawable image, ImageView view) {
        view.setImageDrawable(image);
    }

    /** Registers the views that report a click. */
    public void registerViewForInteraction(View container, List<View> clickableViews) {
        // The container is ignored; only the listed views get click handlers.
        for (View view : clickableViews) {
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked(this);
                }
            });
        }
    }
}
