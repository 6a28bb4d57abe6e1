/*
 * Passes the base listener a photo count of 6 and the prefix "six_".
 */
package dotcom.treecollage.activities;

/**
 * The layout grid for 6 photos.
 */
class Grid3ClickListener extends CollageTypeSelectListener {
    Grid3ClickListener(CollageSelectedActivity activity) {
        super(activity, 6, "six_");
    }
}
