/*
 * Lays out every adapter item as a child of one horizontal LinearLayout inside the scroll view.
 * The whole row is rebuilt on each change the adapter reports through the observer. A tap calls
 * the selected listener first and then the click listener, each with the item's position and id.
 * Neither gets an AdapterView, so both receive null as the parent.
 */
package dotcom.treecollage.View;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A sideways list: every item of the adapter in one scrolling row. A tap on an item reports it to
 * the item click and item selected listeners.
 */
public class HorizontalListView extends HorizontalScrollView {
    /**
     * This is the scroll view's single child, and every item view lives in it.
     */
    private final LinearLayout row;
    private ListAdapter adapter;
    private AdapterView.OnItemClickListener itemClickListener;
    private AdapterView.OnItemSelectedListener itemSelectedListener;

    /**
     * The observer is registered only with the current adapter, so that adapter's changes rebuild
     * the row.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillRow();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    public void setAdapter(ListAdapter adapter) {
        // Dropping the observer from the old adapter stops its changes from rebuilding this row.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        // adapter must not be null, because it is used here at once and again in fillRow.
        adapter.registerDataSetObserver(observer);
        fillRow();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    private void fillRow() {
        // Every item view is made afresh with no view to reuse, so each change costs one getView
        // per item.
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // The index is copied to a final local so that each click handler keeps its own
            // position.
            final int position = i;
            View item = adapter.getView(i, null, row);
            item.setOnClickListener(v -> {
                if (itemSelectedListener != null) {
                    itemSelectedListener.onItemSelected(null, v, position, adapter.getItemId(position));
                }
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null, v, position, adapter.getItemId(position));
                }
            });
            row.addView(item);
        }
    }
}
