/*
 * Parses the first splash response into AdConfig: the first four data entries go to the grid lists
 * and any further entries to the list lists, after which the main activity refreshes its grid and
 * list. Two top-level links are stored before the entries are read. Request errors are ignored,
 * and a JSON failure skips both refreshes.
 */
package dotcom.treecollage.activities;

import dotcom.treecollage.gcm_notification.AdConfig;
import dotcom.treecollage.gcm_notification.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Splash1ResponseListener implements ResponseCallback {
    final FetchSplash1Task task;

    Splash1ResponseListener(FetchSplash1Task fetchSplash1Task) {
        super();
        this.task = fetchSplash1Task;
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onResponse(int code, String body) {
        System.out.println("Response-" + body);
        System.out.println("Code-" + code);
        try {
            JSONObject response = new JSONObject(body);
            JSONArray apps = response.getJSONArray("data");
            AdConfig.acLink = response.getString("ac_link");
            AdConfig.privacyLink = response.getString("privacy_link");

            // The first four entries fill the grid, the remaining ones the list
            for (int j = 0; j < 4; j++) {
                // The grid loop expects at least four entries: with three, getJSONObject(3) throws
                // JSONException, the catch runs, the three grid entries already added remain, and
                // neither refresh happens.
                JSONObject app = apps.getJSONObject(j);
                String appName = app.getString("application_name");
                String appLink = app.getString("application_link");
                String iconLink = app.getString("icon_link");
                System.out.println("photo_url -" + appName);
                System.out.println("photo_url -" + appLink);
                System.out.println("photo_url -" + iconLink);
                AdConfig.gridIconLinks.add(iconLink);
                AdConfig.gridAppNames.add(appName);
                AdConfig.gridAppLinks.add(appLink);
            }

            // Starting at 4 makes list index i hold data entry i + 4; with exactly four entries
            // this loop does not run.
            for (int k = 4; k < apps.length(); k++) {
                JSONObject app = apps.getJSONObject(k);
                String appName = app.getString("application_name");
                String appLink = app.getString("application_link");
                String iconLink = app.getString("icon_link");
                System.out.println("photo_url -" + appName);
                System.out.println("photo_url -" + appLink);
                System.out.println("photo_url -" + iconLink);
                AdConfig.listIconLinks.add(iconLink);
                AdConfig.listAppNames.add(appName);
                AdConfig.listAppLinks.add(appLink);
            }

            // The grid refresh runs before the list refresh, and only once every entry has parsed.
            this.task.activity.refreshAppGrid();
            this.task.activity.refreshAppList();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
