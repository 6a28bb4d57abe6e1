/*
 * Handles a tap in the layout grid whose titles carry the "eight_" prefix: it highlights the
 * tapped cell and has the activity apply the chosen layout.
 */
package dotcom.treecollage.activities;

import android.view.View;
import android.widget.AdapterView;

class EightClickListener implements AdapterView.OnItemClickListener {
    final CollageEditingActivity activity;

    EightClickListener(CollageEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.collageAdapter.setSelectedPosition(position);
        activity.collageAdapter.notifyDataSetChanged();
        // The title is one-based, so position 2 gives "eight_3". It is stored in the shared static
        // field before applyCollageLayout runs.
        CollageSelectedActivity.selectedTitle = "eight_" + (position + 1);
        activity.applyCollageLayout();
    }
}
