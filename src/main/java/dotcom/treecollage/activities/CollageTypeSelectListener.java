package dotcom.treecollage.activities;

import android.view.View;
import android.widget.AdapterView;

import dotcom.treecollage.adapter.ImageGridAdapter;

class CollageTypeSelectListener implements AdapterView.OnItemClickListener {
    final CollageSelectedActivity activity;
    private final int count;
    private final String prefix;

    CollageTypeSelectListener(CollageSelectedActivity activity) {
        this(activity, 4, "four_");
    }

    /**
     * For the grids of other photo counts: the count and its title prefix.
     */
    CollageTypeSelectListener(CollageSelectedActivity activity, int count, String prefix) {
        this.activity = activity;
        this.count = count;
        this.prefix = prefix;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImageGridAdapter tapped = (ImageGridAdapter) parent.getAdapter();
        tapped.setSelectedPosition(position);
        tapped.notifyDataSetChanged();
        // The count matches the title prefix, 4 for "four_" on this grid. Both are set before
        // images are picked.
        CollageSelectedActivity.selectedCount = count;
        CollageSelectedActivity.selectedTitle = prefix + (position + 1);
        activity.pickImages();
    }
}
