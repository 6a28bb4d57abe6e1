/*
 * Shows each font file name as a plain list row and sets that row's typeface by loading the named
 * file from the app's assets, so every row previews its own font.
 */
package dotcom.treecollage.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * The font list: each entry is the font file's name, shown in that font from the assets.
 */
public class FontListAdapter extends ArrayAdapter<String> {

    public FontListAdapter(Context context, String[] fontFiles) {
        super(context, android.R.layout.simple_list_item_1, fontFiles);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        // A typeface is loaded from assets on every getView call, including for recycled rows, and
        // getItem(position) must be a path inside the assets folder.
        view.setTypeface(Typeface.createFromAsset(getContext().getAssets(), getItem(position)));
        return view;
    }
}
