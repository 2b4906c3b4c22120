/*
 * Positive-button handler for pool confirmation dialogs. Action 0 looks up the pool at the
 * position from layoutManager.T0(). It shows a notice if that pool is locked, and otherwise posts
 * an activate_pool request. Any other action posts cancel_pool. Each request's response goes to a
 * PoolResponseHandler whose mode matches (0 activate, 1 cancel). The dialog given at construction
 * is dismissed on every path.
 */
package app.pool;

import android.view.View;

import app.api.ApiRequest;
import app.privevo.ui.ActionClickListener3;
import app.privevo.ui.AlertDialogBuilder;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActivatePoolClickListener implements View.OnClickListener
{
	public final int action;
	public final ManagePoolFragment poolFragment;
	public final AlertDialogBuilder dialog;
	
	public ActivatePoolClickListener(ManagePoolFragment fragment, AlertDialogBuilder alertDialog, int type)
	{
		action = type;
		poolFragment = fragment;
		dialog = alertDialog;
	}

	@Override
	public final void onClick(View itemView)
	{
		switch (action)
    	{
    	
    	case 0:
    		int selectedPosition = poolFragment.layoutManager.T0();
        	PoolItem item = poolFragment.adapter.getItem(selectedPosition);
        	// A locked pool never reaches the server; the user only sees a notice, and the
        	// confirmation dialog still closes below.
        	if(item.locked)
        	{
        		AlertDialogBuilder lockDialog = new AlertDialogBuilder(poolFragment.getActivity());
        		lockDialog.setMessage(String.format(Locale.US, "This pool is locked. Complete the previous pool to gain access.", item.name));
        		lockDialog.setPositiveButton("OK", new ActionClickListener3(lockDialog, 24));
        		lockDialog.show();
        	}
        	else
        	{
        		// The progress bar is shown here and is not hidden by this class.
        		poolFragment.progressBar.setVisibility(View.VISIBLE);
        		try
				{
					JSONObject json = new JSONObject();
					json.put("type", "activate_pool");
					json.put("capacity", item.capacity);
					// force_activate tells the server to go ahead even though another pool is
					// active, which is what the confirmation dialog warned about.
					json.put("force_activate", true);
					
					new ApiRequest("/data", json, 42, new PoolResponseHandler(poolFragment, 0), 1).execute(0);
					
				}
				catch (JSONException e)
				{
				}
        	}
    		
    		// Runs after both the locked and unlocked branches, so the confirmation dialog never
    		// stays open.
    		dialog.dismiss();
    		break;
    	
    	default:
    		
    		try
			{
				JSONObject json = new JSONObject();
				json.put("type", "cancel_pool");
				// A JSONException while building either request is swallowed, so the dialog still
				// closes but no request is sent.
				new ApiRequest("/data", json, 42, new PoolResponseHandler(poolFragment, 1), 1).execute(0);
			}
			catch (JSONException e)
			{
			}
    		
    		dialog.dismiss();
    	
    	}
		
	}
}
