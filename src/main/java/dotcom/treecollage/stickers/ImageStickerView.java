/*
 * A sticker whose picture is decoded from a drawable resource. Its touches are forwarded to an
 * ImageStickerOperationListener; with no listener set, they are dropped.
 */
package dotcom.treecollage.stickers;

import android.content.Context;
import android.graphics.BitmapFactory;

/**
 * A sticker showing a drawable resource.
 */
public class ImageStickerView extends BaseStickerView {
    private ImageStickerOperationListener listener;

    public ImageStickerView(Context context) {
        super(context);
    }

    public void setImageResource(int resId) {
        // Decodes the resource at full size and hands it to the base class, which re-centres the
        // new picture.
        setStickerBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setOperationListener(ImageStickerOperationListener listener) {
        this.listener = listener;
    }

    @Override
    void notifyRemoved() {
        // Without a listener the delete press does nothing, and the sticker stays.
        if (listener != null) {
            listener.onRemoved();
        }
    }

    @Override
    void notifyTouched() {
        if (listener != null) {
            // Selected is reported before raised, matching the base class's promise.
            listener.onSelected(this);
            listener.onRaised(this);
        }
    }
}
