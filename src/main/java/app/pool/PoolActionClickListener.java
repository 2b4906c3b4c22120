/*
 * Click handler for the pool screen's buttons, picked by action. Actions 0 and 1 call
 * setPoolStatus with true or false. Any other action opens a confirmation dialog before
 * activating.
 */
package app.pool;

import android.view.View;

import app.privevo.ui.ActionClickListener3;
import app.privevo.ui.AlertDialogBuilder;

import java.util.Locale;

public final class PoolActionClickListener implements View.OnClickListener
{
	public final int action;
	public final ManagePoolFragment poolFragment;
	
	public PoolActionClickListener(ManagePoolFragment fragment, int type)
	{
		action = type;
		poolFragment = fragment;
	}

	@Override
	public final void onClick(View itemView)
	{
		switch (action)
    	{
		case 0:
    		poolFragment.setPoolStatus(true);
    		break;
		case 1:
    		poolFragment.setPoolStatus(false);
    		break;
		default:
		{
			AlertDialogBuilder dialog = new AlertDialogBuilder(poolFragment.getActivity());
        	
        	dialog.setMessage(String.format(Locale.US, "Activating this pool will cancel your current active pool, which will result in the loss of some rewards from the active pool. Are you sure you want to proceed?"));
        	// The dialog itself is passed on so ActivatePoolClickListener can dismiss it after
        	// acting; action 0 selects its activate path.
        	dialog.setPositiveButton("Yes, activate pool", new ActivatePoolClickListener(poolFragment, dialog, 0));
        	dialog.setNegativeButton("Go back", new ActionClickListener3(dialog, 22));
        	dialog.show();
		}
    	
    	}
		
	}
}
