/*
 * Handles the pool list's arrow buttons: direction 0 moves back one item and any other value moves
 * forward one, starting from the position the fragment's layout manager reports. Moves stop at the
 * list ends; with 5 items at position 4, forward does nothing. It reads the fragment's
 * layoutManager and adapter, so populateList must have run first.
 */
package app.pool;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PageArrowListener implements View.OnClickListener {
	public final PoolsFragment fragment;
	public final RecyclerView recycler;

	public PageArrowListener(PoolsFragment parent,RecyclerView recyclerView,int direction) {
		this.direction=direction;
		fragment=parent;
		recycler=recyclerView;
	}

	public final int direction;

	@Override
	public final void onClick(View v) {
		switch(direction) {
			case 0:
				int scrollPos=fragment.layoutManager.T0();
				if (scrollPos>0)
					recycler.l0(scrollPos-1);
				break;
			default:
				scrollPos =fragment.layoutManager.T0();
				if (scrollPos<fragment.adapter.getItemCount()-1)
					recycler.l0(scrollPos+1);
				break;
		}
	}
}
