package dotcom.treecollage.activities;

import android.view.View;
import android.widget.AdapterView;

class CollageTypeSelectListener implements AdapterView.OnItemClickListener {
    final CollageSelectedActivity activity;

    CollageTypeSelectListener(CollageSelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.adapter.setSelectedPosition(position);
        activity.adapter.notifyDataSetChanged();
        // The count is fixed at 4, matching the "four_" title prefix. Both are set before images
        // are picked.
        CollageSelectedActivity.selectedCount = 4;
        CollageSelectedActivity.selectedTitle = "four_" + (position + 1);
        activity.pickImages();
    }
}
