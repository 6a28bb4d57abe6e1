/*
 * Immutable pairing of a thumbnail with the overlay picture it applies. OverlayAdapter reads only
 * the thumbnail; the resource id tells which picture to lay over the photo.
 */
package dotcom.treecollage.models;

/**
 * An entry of the photo editor's overlay list: its thumbnail and the overlay picture, none for
 * the entry that removes the overlay.
 */
public class OverlayItem {
    private final int thumbId;
    private final int resourceId;

    public OverlayItem(int thumbId) {
        // A resource id of 0 marks the entry that removes the overlay.
        this(thumbId, 0);
    }

    public OverlayItem(int thumbId, int resourceId) {
        this.thumbId = thumbId;
        this.resourceId = resourceId;
    }

    public int getThumbId() {
        return thumbId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
