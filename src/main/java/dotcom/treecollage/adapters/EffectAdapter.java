/*
 * Fills the shared picture grid from EffectItem models. Each cell takes its thumbnail from the
 * item's thumbnail id and its caption from the item's name.
 */
package dotcom.treecollage.adapters;

import android.content.Context;

import dotcom.treecollage.adapter.ImageGridAdapter;
import dotcom.treecollage.models.EffectItem;

import java.util.List;

/**
 * The effect list: each effect's thumbnail and name.
 */
public class EffectAdapter extends ImageGridAdapter {
    public EffectAdapter(Context context, List effectItems) {
        super(context, effectItems);
    }

    @Override
    protected int imageAt(int position) {
        // The items must all be EffectItem objects; anything else throws ClassCastException here
        // or in labelAt.
        return ((EffectItem) items.get(position)).getThumbId();
    }

    @Override
    protected String labelAt(int position) {
        return ((EffectItem) items.get(position)).getName();
    }
}
