/*
 * Once a scroll of the pool list comes to rest, takes the view returned by snapHelper.c. It looks
 * up that view's adapter position with RecyclerView.M. It then shows activeLayout or
 * inactiveLayout depending on whether that pool item is active.
 */
package app.pool;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

public final class PoolScrollListener extends RecyclerView.OnScrollListener
{    
	public final ManagePoolFragment poolFragment;
	public final LinearSnapHelper snapHelper;
	
	public PoolScrollListener(ManagePoolFragment fragment, LinearSnapHelper helper)
    {
    	poolFragment = fragment;
    	snapHelper = helper;
    }
	
	@Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState)
    {
		// Drag and settling states are ignored, so the layouts change only once motion stops.
		if (newState == RecyclerView.SCROLL_STATE_IDLE)
		{
			LinearLayoutManager layoutManager = poolFragment.layoutManager;
			View snappedChild = snapHelper.c(layoutManager);
			// With no view returned, both layouts keep their current visibility.
			if (snappedChild != null) 
			{
				int selectedPosition = RecyclerView.M(snappedChild);
				
				if(poolFragment.adapter.getItem(selectedPosition).active) 
				{
					poolFragment.activeLayout.setVisibility(View.VISIBLE);
					poolFragment.inactiveLayout.setVisibility(View.GONE);
				}
				else
				{
					poolFragment.activeLayout.setVisibility(View.GONE);
					poolFragment.inactiveLayout.setVisibility(View.VISIBLE);
				}
			}
		}
    }
}
