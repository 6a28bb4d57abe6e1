/*
 * Implemented by screens holding stickers and text, so other parts can turn off every edit frame
 * at once.
 */
package dotcom.treecollage.listeners;

/**
 * Takes every sticker and text out of edit mode, so none shows its frame.
 */
public interface EditStateCallback {
    void clearEditState();
}
