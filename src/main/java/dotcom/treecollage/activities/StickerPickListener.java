/*
 * Turns a tapped grid item into an image sticker on the activity's sticker layer. It reads the
 * item's drawable id from stickerIds, builds the view with a StickerListener for its callbacks,
 * makes the sticker active, then empties stickerIds and closes the picker dialog.
 */
package dotcom.treecollage.activities;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import dotcom.treecollage.stickers.ImageStickerView;

class StickerPickListener implements AdapterView.OnItemClickListener {
    final CollageEditingActivity activity;
    final Dialog dialog;

    StickerPickListener(CollageEditingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImageStickerView sticker = new ImageStickerView(activity);
        // The list holds drawable resource ids, and the picked one is kept in stickerResId.
        activity.stickerResId = (Integer) activity.stickerIds.get(position);
        sticker.setImageResource(activity.stickerResId);
        sticker.setOperationListener(new StickerListener(this, sticker));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        sticker.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));
        // addView applies the full-size params, which replace the 200 by 200 params set just
        // above, so the sticker view spans the whole layer.
        activity.stickerLayer.addView(sticker, params);
        // Listing it in stickerViews lets the raise and remove callbacks reorder or drop it.
        activity.stickerViews.add(sticker);
        activity.setActiveSticker(sticker);
        // stickerIds is emptied only after the id has been read from it.
        activity.stickerIds.clear();
        dialog.dismiss();
    }
}
