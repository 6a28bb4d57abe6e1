package dotcom.treecollage.activities;

import dotcom.treecollage.gcm_notification.AdConfig;
import dotcom.treecollage.gcm_notification.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the share lists in AdConfig from the response, then asks the share activity to load them.
 * Unlike the exit response, status is not read.
 */
class Splash2ResponseListener implements ResponseCallback
{
    final FetchSplash2Task task;
    Splash2ResponseListener(FetchSplash2Task sharefetchtask)
    {
        super();
        this.task = sharefetchtask;
    }
    @Override
    public void onError(int i, String s){
    }
    @Override
    public void onResponse(int i, String s){
        System.out.println((new StringBuilder("Response-")).append(s).toString());
        System.out.println((new StringBuilder("Code-")).append(i).toString());
        try{
            // Any JSONException stops parsing. Entries added before it remain and loadShareApps is
            // not called.
            JSONObject jsonobject = new JSONObject(s);
            JSONArray jsonarray = jsonobject.getJSONArray("data");
            AdConfig.acLink = jsonobject.getString("ac_link");
            AdConfig.privacyLink = jsonobject.getString("privacy_link");
            // The three share lists grow in step, so one index matches across them. They are never
            // cleared here, so repeated responses duplicate entries.
            int j = 0;
            while(j < jsonarray.length()){
                JSONObject jsonobject1 = jsonarray.getJSONObject(j);
                String s1 = jsonobject1.getString("application_name");
                String s2 = jsonobject1.getString("application_link");
                String s3 = jsonobject1.getString("icon_link");
                System.out.println((new StringBuilder("photo_url -")).append(s1).toString());
                System.out.println((new StringBuilder("photo_url -")).append(s2).toString());
                System.out.println((new StringBuilder("photo_url -")).append(s3).toString());
                AdConfig.shareIconLinks.add(s3);
                AdConfig.shareAppNames.add(s1);
                AdConfig.shareAppLinks.add(s2);
                j++;
            }
            this.task.activity.loadShareApps();
        }catch (JSONException jsonexception){
            jsonexception.printStackTrace();
        }
    }
}
