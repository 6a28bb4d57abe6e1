/*
 * Fills the shared picture grid from OverlayItem models, showing only thumbnails. Marking comes
 * from the base class's selected position.
 */
package dotcom.treecollage.adapters;

import android.content.Context;

import dotcom.treecollage.adapter.ImageGridAdapter;
import dotcom.treecollage.models.OverlayItem;

import java.util.List;

/**
 * The overlay list: each overlay's thumbnail, the chosen one marked.
 */
public class OverlayAdapter extends ImageGridAdapter {
    public OverlayAdapter(Context context, List overlayItems) {
        super(context, overlayItems);
    }

    @Override
    protected int imageAt(int position) {
        // labelAt is not overridden, so it stays null and every caption is hidden.
        return ((OverlayItem) items.get(position)).getThumbId();
    }
}
