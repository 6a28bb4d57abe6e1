/*
 * Runnable that requests the first splash app list for AdConfig.appId and hands the reply to
 * Splash1ResponseListener, which fills the main activity's grid and list.
 */
package dotcom.treecollage.activities;

import dotcom.treecollage.gcm_notification.AdConfig;
import dotcom.treecollage.gcm_notification.ApiClient;

class FetchSplash1Task implements Runnable {
     final MainActivity activity;

     FetchSplash1Task(MainActivity mainActivity) {
        super();
          this.activity = mainActivity;
    }

    @Override
    public void run() {
        ApiClient.request("", (new StringBuilder("app_link/fotoable_splash1/")).append(
                AdConfig.appId).toString(), false, new Splash1ResponseListener(this));
    }
}
