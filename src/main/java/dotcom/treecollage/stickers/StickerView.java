/*
 * A sticker showing a bitmap supplied directly, such as rendered text. Its touches are forwarded
 * to a StickerOperationListener; with no listener set, they are dropped.
 */
package dotcom.treecollage.stickers;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * A sticker showing a bitmap, such as rendered text.
 */
public class StickerView extends BaseStickerView {
    private StickerOperationListener listener;

    public StickerView(Context context) {
        super(context);
    }

    public void setBitmap(Bitmap bitmap) {
        // Replacing the bitmap resets placement, so the sticker is re-centred and resized on the
        // next draw.
        setStickerBitmap(bitmap);
    }

    public void setOperationListener(StickerOperationListener listener) {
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
