/*
 * Sends one request to the promo server. On a reply, copies the banner fields of its JSON into
 * AdConfig's static fields, which the whole app shares.
 */
package dotcom.treecollage.activities;

import dotcom.treecollage.gcm_notification.AdConfig;
import dotcom.treecollage.gcm_notification.ApiClient;
import dotcom.treecollage.gcm_notification.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the promo server for the exit banner and keeps it in AdConfig. Run it off the UI thread.
 */
class AdConfigResetTask implements Runnable, ResponseCallback {

    @Override
    public void run() {
        // This object is passed as the callback, so the reply arrives in onResponse or onError.
        ApiClient.request("", "app_link/exit_banner/" + AdConfig.appId, false, this);
    }

    @Override
    public void onResponse(int code, String body) {
        try {
            JSONObject banner = new JSONObject(body);
            // show_banner falls back to the string "false" when absent; each other missing field
            // becomes an empty string.
            AdConfig.showBanner = banner.optString("show_banner", "false");
            AdConfig.bannerName = banner.optString("banner_name");
            AdConfig.bannerImageUrl = banner.optString("banner_image");
            AdConfig.bannerLink = banner.optString("banner_link");
        } catch (JSONException e) {
            // A body that is not JSON fails before any assignment, so AdConfig keeps its earlier
            // values.
            e.printStackTrace();
        }
    }

    /**
     * Without an answer the banner stays blank, so it is not shown.
     */
    @Override
    public void onError(int code, String message) {
    }
}
