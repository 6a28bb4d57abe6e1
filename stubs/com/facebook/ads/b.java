// Stand-in for the ad SDK's ad-choices view (shrunk name `b`): a plain mark that says the content is an ad.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class b extends TextView {
    public b(Context context, NativeAd ad, boolean expandable) {
        super(context);
        setText("AdChoices");
    }
}
