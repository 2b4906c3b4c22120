/*
 * Receives server replies to pool requests. Mode 0 (activation) shows a "Pool activated" dialog
 * and leaves navigation to ReturnHomeOnDismissListener, which runs when that dialog closes. Other
 * modes (cancellation) go to HomeFragment at once. Both paths compute the balance change as
 * balance minus prevBalance and pass it on for HomeFragment to animate.
 */
package app.pool;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.BackStackRecord;

import app.api.LoginListener;
import net.RequestError;
import app.privevo.ui.ActionClickListener3;
import app.privevo.ui.AlertDialogBuilder;

import com.dorvefen.privevo.MainActivity;
import com.dorvefen.privevo.R;
import com.dorvefen.privevo.home.HomeFragment;

import org.json.JSONException;
import org.json.JSONObject;

public final class PoolResponseHandler implements LoginListener
{
	public final int mode;
	public final ManagePoolFragment poolFragment;
	
	public PoolResponseHandler(ManagePoolFragment fragment, int type)
	{
		mode = type;
		poolFragment = fragment;
	}

	@Override
	public final void onError2(RequestError error) 
	{
	}

	@Override
	public final void onResponse(JSONObject response)
	{
		switch (mode)
    	{
    	case 0:
    	{
    		// A detached fragment has no activity for the dialog, so the response is dropped.
    		if (poolFragment.getActivity() == null)
    		{
    			break;
    		}
    		long prevBalance = response.optLong("prevBalance", 0);
    		// Missing keys read as 0. With prevBalance 1000 and balance 1500 the change is 500;
    		// the long result is cast to int.
    		int balance = (int) (response.optLong("balance", 0) - prevBalance);
    		AlertDialogBuilder dialog = new AlertDialogBuilder(poolFragment.getActivity());
        	dialog.setMessage("Pool activated");
        	dialog.setPositiveButton("OK", new ActionClickListener3(dialog, 25));
        	ReturnHomeOnDismissListener listener = new ReturnHomeOnDismissListener(this, balance, prevBalance);
        	// The listener is set on the wrapped dialog, so navigation happens however the dialog
        	// is closed, not only through OK.
        	dialog.dialog.setOnDismissListener(listener);
        	dialog.show();
    		break;
    	}
    	
    	default:
    	{
    		// Defaults stay in place if a key is missing. If only "balance" is missing, prevBal is
    		// already read but balance stays 0.
    		long prevBal = 0;
    		int balance = 0;
    		try
			{
				prevBal = response.getLong("prevBalance");
				balance = (int) (response.getLong("balance") - prevBal);
			}
			catch (JSONException e)
			{
			}

    		Fragment fr = poolFragment;
    		if (fr.getActivity() == null)
    		{
    			break;
    		}
    		FragmentManager fm = fr.getActivity().getSupportFragmentManager();
    	    Fragment fragment = new HomeFragment();
    	    
    	    // A negative change gives HomeFragment no arguments, so it gets no animation request.
    	    if(balance >= 0)
    	    {
    	    	Bundle args = new Bundle();
    	    	args.putString("behavior", "animateamount");
    	    	args.putLong("beforeamount", prevBal);
    	    	args.putInt("valuetoanimate", balance);
    	    	fragment.setArguments(args);
    	    }
    	    
    		// The transaction is built on the activity's fragment manager and targets
    		// R.id.frame_layout with the new HomeFragment.
    		BackStackRecord fragmentTransaction = new BackStackRecord(fm);
    	    fragmentTransaction.i(R.id.frame_layout, fragment, null);
    	    fragmentTransaction.e(false);
    	    ((MainActivity) fr.getActivity()).setToolbarTitle("PriveVo");
    		((MainActivity) fr.getActivity()).navigationView.getMenu().getItem(0).setChecked(true);
    	
    	}
    	}
		
	}

	@Override
	public final void onFailure2(String message)
	{
		
	}
}
