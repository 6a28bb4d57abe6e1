/*
 * Native ad listener that, once the main activity's ad loads, inflates the ad unit layout into the
 * activity's container, fills its title, social context, body, button, icon and media views, and
 * adds an AdChoices view. Errors and clicks are ignored. The ad passed to onAdLoaded is not used;
 * every value comes from activity.nativeAd, so that field must hold the ad this listener was
 * attached to.
 */
package dotcom.treecollage.activities;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import dotcom.treecollage.R;

import java.util.ArrayList;

 class NativeAdLoadListener implements AdListener {
     final  MainActivity activity;

     NativeAdLoadListener(MainActivity mainactivity) {
        super();
          this.activity = mainactivity;
    }

    @Override
    public void onAdLoaded(Ad loadedAd) {
        LayoutInflater layoutinflater = LayoutInflater.from(this.activity);
        // Inflating with attachToRoot false uses adContainer only for layout parameters, and the
        // next line adds the view; each load adds another unit, since the container is not emptied
        // first.
        this.activity.adLayout = (LinearLayout) layoutinflater.inflate(R.layout.ad_unit, this.activity.adContainer, false);
        this.activity.adContainer.addView(this.activity.adLayout);
        ImageView iconView = this.activity.adLayout.findViewById(R.id.native_ad_icon);
        TextView titleView = this.activity.adLayout.findViewById(R.id.native_ad_title);
        MediaView mediaView = this.activity.adLayout.findViewById(R.id.native_ad_media);
        TextView socialContextView = this.activity.adLayout.findViewById(R.id.native_ad_social_context);
        TextView bodyView = this.activity.adLayout.findViewById(R.id.native_ad_body);
        Button callToActionButton = this.activity.adLayout.findViewById(R.id.native_ad_call_to_action);
        titleView.setText(this.activity.nativeAd.getAdTitle());
        socialContextView.setText(this.activity.nativeAd.getAdSocialContext());
        bodyView.setText(this.activity.nativeAd.getAdBody());
        callToActionButton.setText(this.activity.nativeAd.getAdCallToAction());
        NativeAd.downloadAndDisplayImage(this.activity.nativeAd.getAdIcon(), iconView);
        mediaView.setNativeAd(this.activity.nativeAd);
        // The AdChoices container is looked up in the activity, not inside adLayout, so it must
        // exist in the activity's own layout.
        LinearLayout adChoicesContainer = this.activity.findViewById(R.id.ad_choices_container);
        adChoicesContainer.addView(new AdChoicesView(this.activity, this.activity.nativeAd, true));
        // Only the title and the button go into the list that nativeAd.registerViewForInteraction
        // takes along with adContainer.
        ArrayList clickableViews = new ArrayList();
        clickableViews.add(titleView);
        clickableViews.add(callToActionButton);
        this.activity.nativeAd.registerViewForInteraction(this.activity.adContainer, clickableViews);
    }

    @Override
    public void onError(Ad ad, AdError error) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }
}
