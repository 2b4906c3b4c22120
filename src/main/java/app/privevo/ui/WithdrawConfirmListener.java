/*
 * Positive button handler for the withdrawal warning dialogs. Both kinds, 0 for the tiny-amount
 * warning and 1 for the large-amount one, show the fragment's withdrawal form and then dismiss the
 * stored dialog.
 */
package app.privevo.ui;

import android.view.View;

import com.dorvefen.privevo.WithdrawFragment;

public final class WithdrawConfirmListener implements View.OnClickListener
{
	public final int kind;
	public final WithdrawFragment fragment;
	public final AlertDialogBuilder dialog;

	public WithdrawConfirmListener( WithdrawFragment fragment, AlertDialogBuilder dialog, int kind )
	{
		this.kind = kind;
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public final void onClick( View v )
	{
		switch ( this.kind )
		{
			case 0:
				// The form is shown before the dialog is dismissed; each kind uses the same order.
				this.fragment.showWithdrawForm();
				this.dialog.dismiss();
				break;
			default:
				this.fragment.showWithdrawForm();
				this.dialog.dismiss();
				break;
		}
	}
}
