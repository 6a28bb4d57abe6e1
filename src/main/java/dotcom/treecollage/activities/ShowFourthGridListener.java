/*
 * Swaps the sticker grid to the batch that loadLargeStickers provides. It clears the shared
 * stickerIds list, lets that method refill it, then wraps the list in a new ImageAdapter and sets
 * it on the grid.
 */
package dotcom.treecollage.activities;

import android.view.View;
import android.widget.GridView;

import dotcom.treecollage.adapters.ImageAdapter;

class ShowFourthGridListener implements View.OnClickListener {
    final CollageEditingActivity activity;
    final GridView grid;

    ShowFourthGridListener(CollageEditingActivity activity, GridView grid) {
        this.activity = activity;
        this.grid = grid;
    }

    @Override
    public void onClick(View v) {
        // Clearing first drops the batch shown before, so batches do not pile up.
        activity.stickerIds.clear();
        activity.loadLargeStickers();
        activity.stickerAdapter = new ImageAdapter(activity.getApplicationContext(), activity.stickerIds);
        grid.setAdapter(activity.stickerAdapter);
    }
}
