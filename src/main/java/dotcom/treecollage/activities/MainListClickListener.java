package dotcom.treecollage.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import dotcom.treecollage.gcm_notification.AdConfig;

class MainListClickListener implements android.widget.AdapterView.OnItemClickListener {
     final  MainActivity activity;

    MainListClickListener(MainActivity mainactivity) {
        super();
          this.activity = mainactivity;
    }

    /**
     * Position i indexes gridAppLinks, so the clicked view must show grid entries in that order.
     */
    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        Uri uri = Uri.parse((String) AdConfig.gridAppLinks.get(i));
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        try {
            this.activity.startActivity(intent);
        } catch(ActivityNotFoundException activitynotfoundexception) {
            Toast.makeText(this.activity, "You don't have Google Play installed", 1).show();
        }
    }
}
