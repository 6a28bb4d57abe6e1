// Stand-in for the ad SDK's banner view; an ad service, not rebuilt: it shows a plain placeholder marked as an ad.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    private final AdSize size;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.size = size;
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
    }

    /** Loads the banner: the placeholder appears. */
    public void loadAd() {
        // The placement id is never used; the SDK fetches a banner for it over the network.
        setText("Ad");
        setHeight((int) (size.heightDp * getResources().getDisplayMetrics().density));
    }
}
