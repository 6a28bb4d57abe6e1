/*
 * Shows the home screen's list of promoted apps with the same icon-and-name cells as
 * ExitAppAdapter.
 */
package dotcom.treecollage.adapter;

import android.content.Context;

import java.util.List;

/**
 * The home screen's list of promoted apps.
 */
public class MainListAdapter extends ExitAppAdapter {
    public MainListAdapter(Context context, List<String> appLinks, List<String> appNames, List<String> iconLinks) {
        super(context, appLinks, appNames, iconLinks);
    }
}
