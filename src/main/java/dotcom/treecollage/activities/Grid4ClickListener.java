/*
 * Passes the base listener a photo count of 7 and the prefix "seven_".
 */
package dotcom.treecollage.activities;

/**
 * The layout grid for 7 photos.
 */
class Grid4ClickListener extends CollageTypeSelectListener {
    Grid4ClickListener(CollageSelectedActivity activity) {
        super(activity, 7, "seven_");
    }
}
