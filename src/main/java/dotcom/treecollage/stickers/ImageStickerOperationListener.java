/*
 * Callbacks from a picture sticker for a press on its delete handle, and, in that order, for its
 * selection and raising on touch.
 */
package dotcom.treecollage.stickers;

/**
 * What a picture sticker reports: its delete handle was pressed, it was touched, it came to the front.
 */
public interface ImageStickerOperationListener {
    void onRemoved();

    void onSelected(ImageStickerView view);

    void onRaised(ImageStickerView view);
}
