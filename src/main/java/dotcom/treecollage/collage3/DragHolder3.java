/*
 * Carries the long-pressed cell and its fragment through a drag to onDrag.
 */
package dotcom.treecollage.collage3;

import android.view.View;

class DragHolder3
{
	final CollageGrid3Fragment owner;
	View view;

	DragHolder3(CollageGrid3Fragment owner, View view)
	{
		this.owner = owner;
		this.view = view;
	}
}
