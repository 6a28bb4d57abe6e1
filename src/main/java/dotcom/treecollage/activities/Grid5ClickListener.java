/*
 * Passes the base listener a photo count of 8 and the prefix "eight_".
 */
package dotcom.treecollage.activities;

/**
 * The layout grid for 8 photos.
 */
class Grid5ClickListener extends CollageTypeSelectListener {
    Grid5ClickListener(CollageSelectedActivity activity) {
        super(activity, 8, "eight_");
    }
}
