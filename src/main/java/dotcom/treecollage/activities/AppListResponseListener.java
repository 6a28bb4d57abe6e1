/*
 * Parses the server's app-list JSON into AdConfig's static fields, then has the fetch task's
 * activity show the list. Three top-level strings are stored first; each data element then adds
 * one name, link and icon entry, and showAdList runs only if all parsing succeeds.
 */
package dotcom.treecollage.activities;

import dotcom.treecollage.gcm_notification.AdConfig;
import dotcom.treecollage.gcm_notification.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AppListResponseListener implements ResponseCallback {
     final  AdListFetchTask task;

     AppListResponseListener(AdListFetchTask adlistfetchtask) {
         super();
          this.task = adlistfetchtask;
     }

    @Override
    public void onResponse(int code, String body) {
        System.out.println("Response-" + body);
        System.out.println("Code-" + code);
        try {
            JSONObject response = new JSONObject(body);
            // A missing or mistyped key throws JSONException into the catch, which skips
            // showAdList; entries appended before the failure remain.
            JSONArray apps = response.getJSONArray("data");
            AdConfig.acLink = response.getString("ac_link");
            AdConfig.privacyLink = response.getString("privacy_link");
            AdConfig.status = response.getString("status");
            int j = 0;
            while(j < apps.length())  {
                JSONObject app = apps.getJSONObject(j);
                String appName = app.getString("application_name");
                String appLink = app.getString("application_link");
                String iconLink = app.getString("icon_link");
                System.out.println("photo_url -" + appName);
                System.out.println("photo_url -" + appLink);
                System.out.println("photo_url -" + iconLink);
                // The three lists grow in step, so one index names one app; they are not cleared
                // here, so each response appends after the last.
                AdConfig.exitIconLinks.add(iconLink);
                AdConfig.exitAppNames.add(appName);
                AdConfig.exitAppLinks.add(appLink);
                j++;
            }
            this.task.activity.showAdList();

        } catch (JSONException e)  {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int code, String message) {
    }
}
