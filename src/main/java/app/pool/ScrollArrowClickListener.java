/*
 * Arrow-button handler for the pool list: action 0 moves back one item, any other action moves
 * forward one. Both start from layoutManager.T0() and pass the new position to recyclerView.l0.
 */
package app.pool;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollArrowClickListener implements View.OnClickListener
{
	public final int action;
	public final ManagePoolFragment poolFragment;
	public final RecyclerView recyclerView;
	
	public ScrollArrowClickListener(ManagePoolFragment fragment, RecyclerView view, int type)
	{
		action = type;
		poolFragment = fragment;
		recyclerView = view;
	}
		
	@Override
	public final void onClick(View v)
	{
		switch (action)
		{
		case 0:
        	int selectedPosition = poolFragment.layoutManager.T0();
        	// At position 0 there is no earlier item, so the click does nothing.
        	if(selectedPosition > 0)
        	{
        		recyclerView.l0(selectedPosition - 1);
        	}
			break;
		default:
			selectedPosition = poolFragment.layoutManager.T0();
        	// Stops at the last index. With 5 items, position 4 stays put and position 3 moves to
        	// 4.
        	if(selectedPosition < poolFragment.adapter.getItemCount() - 1)
        	{
        		recyclerView.l0(selectedPosition + 1);
        	}
		}
	}
	
}
