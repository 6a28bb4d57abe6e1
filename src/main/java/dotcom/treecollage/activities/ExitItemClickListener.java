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
     * The position indexes exitAppLinks, so the adapter must list apps in that order and have no
     * more items than the list.
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Uri uri = Uri.parse(AdConfig.exitAppLinks.get(position));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            this.activity.startActivity(intent);
        } catch(ActivityNotFoundException e) {
            Toast.makeText(this.activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }
}
