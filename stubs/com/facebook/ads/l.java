// Stand-in for the ad SDK's banner view (shrunk name `l`); an ad service, not rebuilt: it shows a plain placeholder marked as an ad.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class l extends TextView implements a_2 {
    private final k size;

    public l(Context context, String placementId, k size) {
        super(context);
        this.size = size;
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
    }

    /** Loads the banner: the placeholder appears. */
    public void a() {
        setText("Ad");
        setHeight((int) (size.heightDp * getResources().getDisplayMetrics().density));
    }
}
