/*
 * Carries the long-pressed cell and its fragment through a drag to onDrag.
 */
package dotcom.treecollage.collage3;

import android.view.View;

class DragHolder2 {
	final CollageGrid2Fragment owner;
	View view;

	DragHolder2(CollageGrid2Fragment owner, View view) {
		this.owner = owner;
		this.view = view;
	}
}
