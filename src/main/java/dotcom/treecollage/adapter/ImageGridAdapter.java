/*
 * Base adapter for the app's picture grids. getView inflates or reuses a cell, then asks the
 * overridable hooks for its picture, caption and mark. Subclasses change only those hooks: imageAt
 * for where the picture id comes from, showImage for how it is loaded, labelAt for captions and
 * isMarked for the highlight. The single selected position is the default mark.
 */
package dotcom.treecollage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import dotcom.treecollage.R;

import java.util.List;

/**
 * A list of pictures, by default mipmap ids; the cell at the selected position is marked.
 */
public class ImageGridAdapter extends BaseAdapter {
    protected final Context context;
    protected final List items;
    /**
     * Starts at -1, which matches no position, so no cell is marked until a caller picks one.
     */
    private int selectedPosition = -1;

    public ImageGridAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Only stores the position; the caller must refresh the list, for example with
     * notifyDataSetChanged, before the mark moves on screen.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /**
     * The picture of the item at this position.
     */
    protected int imageAt(int position) {
        // The cast means the items must be Integers unless a subclass overrides imageAt or
        // showImage; any other item type throws ClassCastException.
        return (Integer) items.get(position);
    }

    /**
     * Puts the picture of the item at this position into the view.
     */
    protected void showImage(ImageView view, int position) {
        view.setImageResource(imageAt(position));
    }

    /**
     * Whether the cell at this position is marked as chosen.
     */
    protected boolean isMarked(int position) {
        return position == selectedPosition;
    }

    /**
     * The caption under the picture, or null for none.
     */
    protected String labelAt(int position) {
        return null;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell keeps its old picture, caption and background, so every field below is
        // set again on each call.
        View cell = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_image, parent, false);
        showImage(cell.findViewById(R.id.iv_ItemImage), position);
        TextView label = cell.findViewById(R.id.tv_ItemName);
        String text = labelAt(position);
        label.setText(text);
        // A null caption hides the text view entirely so the cell has no empty gap under the
        // picture.
        label.setVisibility(text == null ? View.GONE : View.VISIBLE);
        // Unmarked cells are set to transparent explicitly; without this a recycled cell would
        // keep the highlight of the position it last showed.
        cell.setBackgroundColor(isMarked(position) ? Color.rgb(255, 193, 7) : Color.TRANSPARENT);
        return cell;
    }
}
