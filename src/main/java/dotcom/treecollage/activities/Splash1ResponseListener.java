package dotcom.treecollage.activities;

import dotcom.treecollage.gcm_notification.AdConfig;
import dotcom.treecollage.gcm_notification.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Splits one response between the main grid lists and the main list lists in AdConfig, then
 * refreshes both views.
 */
class Splash1ResponseListener implements ResponseCallback {
    final FetchSplash1Task task;

    Splash1ResponseListener(FetchSplash1Task fetchSplash1Task) {
        super();
        this.task = fetchSplash1Task;
    }

    @Override
    public void onError(int i, String s) {
    }

    @Override
    public void onResponse(int i, String s) {
        System.out.println((new StringBuilder("Response-")).append(s).toString());
        System.out.println((new StringBuilder("Code-")).append(i).toString());
        try {
            // Any JSONException stops parsing. Entries added before it stay in the lists, and
            // neither refresh runs.
            JSONObject jsonobject = new JSONObject(s);
            JSONArray jsonarray = jsonobject.getJSONArray("data");
            AdConfig.acLink = jsonobject.getString("ac_link");
            AdConfig.privacyLink = jsonobject.getString("privacy_link");

            // The first four entries fill the grid, the remaining ones the list
            for (int j = 0; j < 4; j++) {
                // Fewer than four entries makes getJSONObject throw. The grid then keeps only the
                // entries read so far and the list gets none.
                JSONObject jsonobject1 = jsonarray.getJSONObject(j);
                String s1 = jsonobject1.getString("application_name");
                String s2 = jsonobject1.getString("application_link");
                String s3 = jsonobject1.getString("icon_link");
                System.out.println((new StringBuilder("photo_url -")).append(s1).toString());
                System.out.println((new StringBuilder("photo_url -")).append(s2).toString());
                System.out.println((new StringBuilder("photo_url -")).append(s3).toString());
                AdConfig.gridIconLinks.add(s3);
                AdConfig.gridAppNames.add(s1);
                AdConfig.gridAppLinks.add(s2);
            }

            // List positions are offset by four, so listAppLinks position 0 holds data entry 4.
            for (int k = 4; k < jsonarray.length(); k++) {
                JSONObject jsonobject1 = jsonarray.getJSONObject(k);
                String s1 = jsonobject1.getString("application_name");
                String s2 = jsonobject1.getString("application_link");
                String s3 = jsonobject1.getString("icon_link");
                System.out.println((new StringBuilder("photo_url -")).append(s1).toString());
                System.out.println((new StringBuilder("photo_url -")).append(s2).toString());
                System.out.println((new StringBuilder("photo_url -")).append(s3).toString());
                AdConfig.listIconLinks.add(s3);
                AdConfig.listAppNames.add(s1);
                AdConfig.listAppLinks.add(s2);
            }

            // Lists are appended and never cleared here, so a repeated response duplicates rows.
            this.task.activity.refreshAppGrid();
            this.task.activity.refreshAppList();
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }
}
