package dotcom.treecollage.activities;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

 /**
  * Draws each list position as a blank square filled with the matching entry of colors.
  */
 class ColorSwatchAdapter extends ArrayAdapter {
     final  CollageEditingActivity activity;
     final  ArrayList colors;

     ColorSwatchAdapter(CollageEditingActivity collageeditingactivity, Context context, int i, List list, ArrayList arraylist) {
        super(context, i, list);
         this.activity = collageeditingactivity;
         this.colors = arraylist;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        // The layout resource must produce a TextView, or the cast fails. colors must have at
        // least as many entries as the list.
        TextView textview = (TextView) super.getView(i, view, viewgroup);
        textview.setBackgroundColor(((Integer) colors.get(i)).intValue());
        // The text is cleared so only the background colour shows.
        textview.setText("");
        // The -1 values are MATCH_PARENT placeholders. Width and height are then overwritten with
        // thumbSize, making each swatch square.
        textview.setLayoutParams(new AbsListView.LayoutParams(-1, -1));
        AbsListView.LayoutParams layoutparams = (AbsListView.LayoutParams) textview.getLayoutParams();
        layoutparams.width = CollageEditingActivity.thumbSize;
        layoutparams.height = CollageEditingActivity.thumbSize;
        textview.setLayoutParams(layoutparams);
        textview.requestLayout();
        return textview;
    }
}
