/*
 * Broadcast receiver that copies the stored device token into AdConfig, but only when default
 * shared preferences mark the token as sent to the server. If that flag is unset, nothing changes.
 */
package dotcom.treecollage.activities;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import dotcom.treecollage.gcm_notification.AdConfig;

class DeviceTokenReceiver extends BroadcastReceiver {
    final MainActivity activity;

    DeviceTokenReceiver(MainActivity mainactivity) {
        super();
        this.activity = mainactivity;
    }
    @Override
    @SuppressLint("LongLogTag")
    public void onReceive(Context context, Intent intent) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (sharedPreferences.getBoolean("sentTokenToServer", false)) {
            // Gives null when the flag is set but no token string is stored.
            AdConfig.deviceToken = sharedPreferences.getString("device_token", null);
            Log.d("sdsss", "onReceive() called with: DEVICE_ID[ " + AdConfig.deviceToken + " ]");
        }
    }
}
