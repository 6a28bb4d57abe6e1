/*
 * Shows the share screen's promoted apps with the same icon-and-name cells as ExitAppAdapter.
 */
package dotcom.treecollage.adapter;

import android.content.Context;

import java.util.List;

/**
 * The share screen's promoted apps.
 */
public class ShareGridAdapter extends ExitAppAdapter {
    public ShareGridAdapter(Context context, List<String> appLinks, List<String> appNames, List<String> iconLinks) {
        super(context, appLinks, appNames, iconLinks);
    }
}
