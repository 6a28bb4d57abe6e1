package dotcom.treecollage.activities;

import dotcom.treecollage.gcm_notification.AdConfig;
import dotcom.treecollage.gcm_notification.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Copies the exit ad list from the JSON response into the static exit lists in AdConfig, then asks
 * the fetch task's activity to show it.
 */
class AppListResponseListener implements ResponseCallback {
     final  AdListFetchTask task;

     AppListResponseListener(AdListFetchTask adlistfetchtask) {
         super();
          this.task = adlistfetchtask;
     }

    @Override
    public void onResponse(int i, String s) {
        System.out.println((new StringBuilder("Response-")).append(s).toString());
        System.out.println((new StringBuilder("Code-")).append(i).toString());
        try {
            // A missing key or malformed body throws JSONException and ends up in the catch.
            // Fields already set stay set, and showAdList is not called.
            JSONObject jsonobject = new JSONObject(s);
            JSONArray jsonarray = jsonobject.getJSONArray("data");
            AdConfig.acLink = jsonobject.getString("ac_link");
            AdConfig.privacyLink = jsonobject.getString("privacy_link");
            AdConfig.status = jsonobject.getString("status");
            // The three exit lists are appended in step, so one index names the same app in each.
            // Nothing clears them, so a second response adds duplicates.
            int j = 0;
            while(j < jsonarray.length())  {
                JSONObject jsonobject1 = jsonarray.getJSONObject(j);
                String s1 = jsonobject1.getString("application_name");
                String s2 = jsonobject1.getString("application_link");
                String s3 = jsonobject1.getString("icon_link");
                System.out.println((new StringBuilder("photo_url -")).append(s1).toString());
                System.out.println((new StringBuilder("photo_url -")).append(s2).toString());
                System.out.println((new StringBuilder("photo_url -")).append(s3).toString());
                AdConfig.exitIconLinks.add(s3);
                AdConfig.exitAppNames.add(s1);
                AdConfig.exitAppLinks.add(s2);
                j++;
            }
            this.task.activity.showAdList();

        } catch (JSONException jsonexception)  {
            jsonexception.printStackTrace();
        }
    }

    /**
     * Errors are ignored, so nothing is shown on a failed request.
     */
    @Override
    public void onError(int i, String s) {
    }
}
