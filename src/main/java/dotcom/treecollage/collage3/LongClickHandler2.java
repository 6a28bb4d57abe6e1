/*
 * Starts a drag when a grid cell is long-pressed, passing the cell to CollageGrid2Fragment.onDrag
 * inside a DragHolder2, and consumes the press.
 */
package dotcom.treecollage.collage3;

import android.content.ClipData;
import android.view.View;

final class LongClickHandler2 implements View.OnLongClickListener
{
	final CollageGrid2Fragment owner;

	LongClickHandler2(CollageGrid2Fragment owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View view)
	{
		// start drag'n'drop
		view.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(view), new DragHolder2(this.owner, view), 0);
		return true;
	}
}
