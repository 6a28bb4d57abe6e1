/*
 * An immutable pair of an effect's display name and its thumbnail resource id, read by
 * EffectAdapter for each cell.
 */
package dotcom.treecollage.models;

/**
 * An entry of the photo editor's effect list: its name and thumbnail.
 */
public class EffectItem {
    private final String name;
    private final int thumbId;

    public EffectItem(String name, int thumbId) {
        this.name = name;
        this.thumbId = thumbId;
    }

    public String getName() {
        return name;
    }

    public int getThumbId() {
        return thumbId;
    }
}
