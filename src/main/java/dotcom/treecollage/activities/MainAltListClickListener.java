/*
 * Opens the link for a clicked main-list entry with an ACTION_VIEW intent, showing a toast when no
 * installed app can handle it.
 */
package dotcom.treecollage.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import dotcom.treecollage.gcm_notification.AdConfig;

 class MainAltListClickListener implements android.widget.AdapterView.OnItemClickListener {
     final  MainActivity activity;

     MainAltListClickListener(MainActivity mainactivity) {
        super();
          this.activity = mainactivity;
    }

    /**
     * The position indexes listAppLinks, which holds data entries from index 4 onward, so position 0
     * opens entry 4.
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // A position past the size of listAppLinks, such as a click before any response fills it,
        // makes get throw IndexOutOfBoundsException, which is not caught.
        Uri uri = Uri.parse(AdConfig.listAppLinks.get(position));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            // Only a missing handler is caught and reported by the toast.
            this.activity.startActivity(intent);
        } catch(ActivityNotFoundException e) {
            Toast.makeText(this.activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }
}
