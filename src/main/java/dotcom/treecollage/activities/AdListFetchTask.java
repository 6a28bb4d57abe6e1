/*
 * Sends one request for the exit list. The reply listener is given this task, and through it the
 * activity.
 */
package dotcom.treecollage.activities;

import dotcom.treecollage.gcm_notification.AdConfig;
import dotcom.treecollage.gcm_notification.ApiClient;

/**
 * Asks the promo server for the exit screen's apps; the reply goes to AppListResponseListener.
 */
class AdListFetchTask implements Runnable {
    final ExitActivity activity;

    AdListFetchTask(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ApiClient.request("", "app_link/exit_list/" + AdConfig.appId, false, new AppListResponseListener(this));
    }
}
