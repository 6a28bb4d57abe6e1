/*
 * Fills AdConfig's share lists from the second splash response, one name, link and icon per data
 * element, then has the share activity load them. Request errors are ignored.
 */
package dotcom.treecollage.activities;

import dotcom.treecollage.gcm_notification.AdConfig;
import dotcom.treecollage.gcm_notification.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Splash2ResponseListener implements ResponseCallback
{
    /**
     * Task whose activity receives the loadShareApps call.
     */
    final FetchSplash2Task task;
    Splash2ResponseListener(FetchSplash2Task sharefetchtask)
    {
        super();
        this.task = sharefetchtask;
    }
    @Override
    public void onError(int code, String message){
    }
    @Override
    public void onResponse(int code, String body){
        System.out.println("Response-" + body);
        System.out.println("Code-" + code);
        try{
            JSONObject response = new JSONObject(body);
            JSONArray apps = response.getJSONArray("data");
            // These two links overwrite whatever an earlier response stored, since the fields are
            // shared.
            AdConfig.acLink = response.getString("ac_link");
            AdConfig.privacyLink = response.getString("privacy_link");
            int j = 0;
            while(j < apps.length()){
                JSONObject app = apps.getJSONObject(j);
                String appName = app.getString("application_name");
                String appLink = app.getString("application_link");
                String iconLink = app.getString("icon_link");
                System.out.println("photo_url -" + appName);
                System.out.println("photo_url -" + appLink);
                System.out.println("photo_url -" + iconLink);
                // The three share lists stay aligned by index and are appended to, not cleared, so
                // each response adds its entries after earlier ones.
                AdConfig.shareIconLinks.add(iconLink);
                AdConfig.shareAppNames.add(appName);
                AdConfig.shareAppLinks.add(appLink);
                j++;
            }
            // Skipped when any key is missing, since the JSONException jumps past it.
            this.task.activity.loadShareApps();
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
}
