/*
 * Keeps the activity's bookkeeping in step with one image sticker's callbacks. Removal drops the
 * sticker from stickerViews and from the layer, selection moves edit mode to it, and raising moves
 * it to the end of stickerViews.
 */
package dotcom.treecollage.activities;

import dotcom.treecollage.stickers.ImageStickerOperationListener;
import dotcom.treecollage.stickers.ImageStickerView;

class StickerListener implements ImageStickerOperationListener {
    final StickerPickListener outer;
    final ImageStickerView sticker;

    StickerListener(StickerPickListener outer, ImageStickerView sticker) {
        this.outer = outer;
        this.sticker = sticker;
    }

    @Override
    public void onRemoved() {
        outer.activity.stickerViews.remove(sticker);
        outer.activity.stickerLayer.removeView(sticker);
    }

    @Override
    public void onSelected(ImageStickerView image) {
        // activeSticker must already be set here. The old sticker leaves edit mode before the new
        // one enters it, and any active text leaves edit mode too.
        outer.activity.activeSticker.setInEdit(false);
        outer.activity.activeSticker = image;
        outer.activity.activeSticker.setInEdit(true);
        if (outer.activity.activeText != null) {
            outer.activity.activeText.setInEdit(false);
        }
    }

    // Moves the touched item to the end of the list.
    @Override
    public void onRaised(ImageStickerView raised) {
        int index = outer.activity.stickerViews.indexOf(raised);
        // With three items and the raised one at index 0, it is removed and added back at index 2.
        // An item already at the end is left in place.
        if (index != outer.activity.stickerViews.size() - 1) {
            ImageStickerView moved = (ImageStickerView) outer.activity.stickerViews.remove(index);
            outer.activity.stickerViews.add(outer.activity.stickerViews.size(), moved);
        }
    }
}
