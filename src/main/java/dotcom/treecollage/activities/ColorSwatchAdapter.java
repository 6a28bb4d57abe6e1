/*
 * Array adapter that draws each entry as a blank, square TextView filled with one color from a
 * separate list, sized by the activity's static thumbSize.
 */
package dotcom.treecollage.activities;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

 class ColorSwatchAdapter extends ArrayAdapter {
     final  CollageEditingActivity activity;
     /**
      * Color values indexed by adapter position; must hold at least as many Integers as the
      * adapter has items.
      */
     final  ArrayList colors;

     ColorSwatchAdapter(CollageEditingActivity activity, Context context, int resource, List items, ArrayList colors) {
        super(context, resource, items);
         this.activity = activity;
         this.colors = colors;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base adapter's view is reused and cast, so the item layout resource must produce a
        // TextView.
        TextView swatch = (TextView) super.getView(position, convertView, parent);
        swatch.setBackgroundColor((Integer) colors.get(position));
        // The base adapter filled in the item text; clearing it leaves only the color.
        swatch.setText("");
        // The MATCH_PARENT values are placeholders. Width and height are then overwritten with
        // thumbSize, making each swatch square.
        swatch.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
        AbsListView.LayoutParams params = (AbsListView.LayoutParams) swatch.getLayoutParams();
        params.width = CollageEditingActivity.thumbSize;
        params.height = CollageEditingActivity.thumbSize;
        swatch.setLayoutParams(params);
        swatch.requestLayout();
        return swatch;
    }
}
