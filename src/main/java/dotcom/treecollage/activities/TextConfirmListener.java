/*
 * Confirms the text dialog. It styles a preview with the editor's text, typeface, color and
 * alignment, renders the preview into a cropped bitmap, and adds that bitmap to the sticker layer
 * as a new, active text sticker. If the editor is empty, a toast is shown and the dialog stays
 * open.
 */
package dotcom.treecollage.activities;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import dotcom.treecollage.stickers.StickerView;
import dotcom.treecollage.constants.AppConstants;

class TextConfirmListener implements View.OnClickListener {
    final CollageEditingActivity activity;
    final TextView preview;
    final Dialog dialog;

    TextConfirmListener(CollageEditingActivity activity, TextView preview, Dialog dialog) {
        this.activity = activity;
        this.preview = preview;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // matches("") is true only for the empty string, so text made only of spaces gets past
        // this check and becomes a sticker.
        if (activity.editText.getText().toString().matches("")) {
            Toast.makeText(activity, "Please enter text First", Toast.LENGTH_SHORT).show();
        } else {
            activity.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            String text = activity.editText.getText().toString();
            if (!text.isEmpty()) {
                preview.setText(text);
                preview.setTypeface(activity.fontTypeface);
                preview.setTextColor(activity.textColor);
                preview.setGravity(activity.editText.getGravity());
                // Lay the preview out again for all the lines of the new text before it is rendered.
                preview.measure(View.MeasureSpec.makeMeasureSpec(preview.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
                // Keeps the left, top and right edges and takes the bottom from the measured
                // height, so longer text makes the view grow downward only.
                preview.layout(preview.getLeft(), preview.getTop(), preview.getRight(), preview.getTop() + preview.getMeasuredHeight());
                // Render the styled text into a bitmap and trim it to its content.
                ImageView holder = new ImageView(activity);
                preview.buildDrawingCache();
                holder.setImageBitmap(preview.getDrawingCache());
                // The cached bitmap goes through an ImageView, is captured by captureView, and is
                // trimmed by cropToContentBounds. The result is stored in the static
                // AppConstants.croppedBitmap, which the sticker below reads.
                AppConstants.croppedBitmap = CollageEditingActivity.captureView(holder);
                AppConstants.croppedBitmap = activity.cropToContentBounds(AppConstants.croppedBitmap);
                preview.setDrawingCacheEnabled(false);
                InputMethodManager mgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                mgr.hideSoftInputFromWindow(activity.editText.getWindowToken(), 0);
            } else {
                Toast.makeText(activity, "text empty", Toast.LENGTH_SHORT).show();
            }
            // The sticker fills the layer and is listed in stickerViews, so raise and remove
            // bookkeeping can find it.
            StickerView textSticker = new StickerView(activity);
            // Reads the shared static field, so the sticker shows whatever croppedBitmap held
            // after the capture above.
            textSticker.setBitmap(AppConstants.croppedBitmap);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER);
            activity.stickerLayer.addView(textSticker, params);
            activity.stickerViews.add(textSticker);
            activity.setActiveText(textSticker);
            // TextSpriteListener keeps stickerViews, activeText and the layer in step with this
            // sticker's remove, select and raise callbacks.
            textSticker.setOperationListener(new TextSpriteListener(this, textSticker));
            dialog.dismiss();
        }
    }
}
