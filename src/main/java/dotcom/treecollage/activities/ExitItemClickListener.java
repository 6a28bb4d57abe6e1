package dotcom.treecollage.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import dotcom.treecollage.gcm_notification.AdConfig;

class ExitItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final  ExitActivity activity;

    ExitItemClickListener(ExitActivity exitactivity) {
        super();
          this.activity = exitactivity;
    }

    /**
     * Position i indexes exitAppLinks, so the adapter must list apps in that order and have no
     * more items than the list.
     */
    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        Uri uri = Uri.parse((String) AdConfig.exitAppLinks.get(i));
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        try {
            this.activity.startActivity(intent);
        } catch(ActivityNotFoundException activitynotfoundexception) {
            Toast.makeText(this.activity, "You don't have Google Play installed", 1).show();
        }
    }
}
