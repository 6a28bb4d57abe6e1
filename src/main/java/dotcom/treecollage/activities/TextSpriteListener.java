/*
 * Keeps the activity's bookkeeping in step with one text sticker's callbacks. Removal drops the
 * sticker from stickerViews and from the layer, selection moves edit mode to it, and raising moves
 * it to the end of stickerViews.
 */
package dotcom.treecollage.activities;

import dotcom.treecollage.stickers.StickerOperationListener;
import dotcom.treecollage.stickers.StickerView;

class TextSpriteListener implements StickerOperationListener {
    final TextConfirmListener outer;
    final StickerView sticker;

    TextSpriteListener(TextConfirmListener outer, StickerView sticker) {
        this.outer = outer;
        this.sticker = sticker;
    }

    @Override
    public void onRemoved() {
        outer.activity.stickerViews.remove(sticker);
        outer.activity.stickerLayer.removeView(sticker);
    }

    @Override
    public void onSelected(StickerView view) {
        // activeText must already be set here. The old text leaves edit mode before the new one
        // enters it, and any active image sticker leaves edit mode too.
        outer.activity.activeText.setInEdit(false);
        outer.activity.activeText = view;
        outer.activity.activeText.setInEdit(true);
        if (outer.activity.activeSticker != null) {
            outer.activity.activeSticker.setInEdit(false);
        }
    }

    // Moves the touched item to the end of the list.
    @Override
    public void onRaised(StickerView raised) {
        int index = outer.activity.stickerViews.indexOf(raised);
        // With four items and the raised one at index 1, it is removed and added back at index 3.
        // An item already at the end is left in place.
        if (index != outer.activity.stickerViews.size() - 1) {
            StickerView moved = (StickerView) outer.activity.stickerViews.remove(index);
            outer.activity.stickerViews.add(outer.activity.stickerViews.size(), moved);
        }
    }
}
