/*
 * Callbacks from a text sticker for a press on its delete handle, and for its selection and
 * raising on touch.
 */
package dotcom.treecollage.stickers;

/**
 * What a text sticker reports: its delete handle was pressed, it was touched, it came to the front.
 */
public interface StickerOperationListener {
    void onRemoved();

    void onSelected(StickerView view);

    void onRaised(StickerView view);
}
