/*
 * Touch and animation states that TouchImageView's listeners switch between.
 */
package dotcom.treecollage.View;

enum TouchState {NONE, DRAG, ZOOM, FLING, ANIMATE_ZOOM}
