/*
 * Uses the base grid unchanged, so each sticker id is shown as a mipmap resource with no caption.
 */
package dotcom.treecollage.adapters;

import android.content.Context;

import dotcom.treecollage.adapter.ImageGridAdapter;

import java.util.List;

/**
 * The sticker grid: a list of mipmap ids.
 */
public class ImageAdapter extends ImageGridAdapter {
    public ImageAdapter(Context context, List stickerIds) {
        super(context, stickerIds);
    }
}
