/*
 * Starts a drag when a grid cell is long-pressed, passing the cell to CollageGrid3Fragment.onDrag
 * inside a DragHolder3, and consumes the press.
 */
package dotcom.treecollage.collage3;

import android.content.ClipData;
import android.view.View;

final class LongClickHandler3 implements View.OnLongClickListener
{
	final CollageGrid3Fragment owner;

	LongClickHandler3(CollageGrid3Fragment owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View view)
	{
		// start drag'n'drop
		view.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(view), new DragHolder3(this.owner, view), 0);
		return true;
	}
}
