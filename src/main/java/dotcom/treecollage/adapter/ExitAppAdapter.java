/*
 * Gives the shared picture grid a caption per cell and a picture fetched over the network. Names
 * go to the base list, so the cell count and captions come from them, while icons are read by the
 * same position from a second list.
 */
package dotcom.treecollage.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Promoted apps: each app's icon, loaded from its link, and its name. The lists run in step.
 */
public class ExitAppAdapter extends ImageGridAdapter {
    private final List<String> iconLinks;

    public ExitAppAdapter(Context context, List<String> appLinks, List<String> appNames, List<String> iconLinks) {
        super(context, appNames);
        this.iconLinks = iconLinks;
    }

    @Override
    protected void showImage(ImageView view, int position) {
        // Picasso fetches the icon asynchronously into the cell; the position indexes iconLinks
        // directly, so that list must be at least as long as the names.
        Picasso.with(context).load(iconLinks.get(position)).into(view);
    }

    @Override
    protected String labelAt(int position) {
        // The base items here are the app names, so the caption is simply the entry at this
        // position.
        return (String) items.get(position);
    }
}
