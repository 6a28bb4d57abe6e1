/*
 * Runnable that requests the second splash app list for AdConfig.appId; Splash2ResponseListener
 * parses the reply into the share lists and calls back the share activity.
 */
package dotcom.treecollage.activities;

import dotcom.treecollage.gcm_notification.AdConfig;
import dotcom.treecollage.gcm_notification.ApiClient;

class FetchSplash2Task implements Runnable
{
    final ShareActivity activity;
    FetchSplash2Task(ShareActivity shareactivity){
        super();
        this.activity = shareactivity;
    }
    @Override
    public void run(){
        ApiClient.request("", (new StringBuilder("app_link/fotoable_splash2/")).append
                (AdConfig.appId).toString(), false, new Splash2ResponseListener(this));
    }
}
