/*
 * Runs when the "Pool activated" dialog closes and navigates to HomeFragment. When the balance
 * change is not negative, it adds arguments that ask HomeFragment to animate from beforeAmount by
 * valueToAnimate. It then sets the toolbar title and checks the first navigation menu item.
 */
package app.pool;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.BackStackRecord;

import com.dorvefen.privevo.MainActivity;
import com.dorvefen.privevo.R;
import com.dorvefen.privevo.home.HomeFragment;

public final class ReturnHomeOnDismissListener implements DialogInterface.OnDismissListener
{
	public final PoolResponseHandler handler;
	public final int valueToAnimate;
	public final long beforeAmount;
	
	public ReturnHomeOnDismissListener(PoolResponseHandler caller, int value, long prevValue)
	{
		handler = caller;
		valueToAnimate = value;
		beforeAmount = prevValue;
	}
	
	@Override
	public final void onDismiss(DialogInterface dialog)
	{
		Fragment fr = handler.poolFragment;
		// The fragment must still be attached to a MainActivity when the dialog closes. The
		// activity is used without a null check and cast to MainActivity.
		FragmentManager fm = fr.getActivity().getSupportFragmentManager();
	    Fragment fragment = new HomeFragment();
	    
	    // A negative change, e.g. balance 900 after prevBalance 1000, gives -100. HomeFragment
	    // then gets no arguments.
	    if(valueToAnimate >= 0)
	    {
	    	Bundle args = new Bundle();
	    	args.putString("behavior", "animateamount");
	    	args.putLong("beforeamount", beforeAmount);
	    	args.putInt("valuetoanimate", valueToAnimate);
	    	fragment.setArguments(args);
	    }
	    
		BackStackRecord fragmentTransaction = new BackStackRecord(fm);
	    fragmentTransaction.i(R.id.frame_layout, fragment, null);
	    fragmentTransaction.e(false);
	    ((MainActivity) fr.getActivity()).setToolbarTitle("PriveVo");
		((MainActivity) fr.getActivity()).navigationView.getMenu().getItem(0).setChecked(true);
	}

}
