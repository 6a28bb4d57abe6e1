// Stand-in for the ad SDK's native ad; an ad service, not rebuilt: a load succeeds at once with placeholder texts marked as an ad.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.List;

public class NativeAd implements a_2 {
    private i listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(i listener) {
        this.listener = listener;
    }

    /** Loads the ad and reports success. */
    public void loadAd() {
        if (listener != null) {
            listener.a(this);
        }
    }

    /** The title. */
    public String f() {
        return "Ad";
    }

    /** The body. */
    public String g() {
        return "An ad shows here.";
    }

    /** The call to action. */
    public String h() {
        return "Open";
    }

    /** The social context. */
    public String i() {
        return "Sponsored";
    }

    /** The icon. */
    public Drawable d() {
        return new ColorDrawable(Color.LTGRAY);
    }

    /** Registers the views that report a click. */
    public void a(View container, List<View> clickableViews) {
        for (View view : clickableViews) {
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.b(this);
                }
            });
        }
    }
}
