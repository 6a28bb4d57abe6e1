/*
 * Passes the base listener a photo count of 5 and the prefix "five_".
 */
package dotcom.treecollage.activities;

/**
 * The layout grid for 5 photos.
 */
class Grid2ClickListener extends CollageTypeSelectListener {
    Grid2ClickListener(CollageSelectedActivity activity) {
        super(activity, 5, "five_");
    }
}
