/*
 * Reads and writes ints in the default shared preferences. putInt uses apply, which writes to disk
 * in the background but updates memory at once, so a read right after sees the new value.
 */
package dotcom.treecollage.activities;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Whole numbers kept in the app's preferences, so they outlast a launch.
 */
class PreferenceUtils {
    static int getInt(Context context, String key, int defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
    }

    static void putInt(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }
}
