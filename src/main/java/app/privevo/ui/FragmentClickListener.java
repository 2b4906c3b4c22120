/*
 * Click handler for two withdrawal screens, chosen by kind. Kind 0 checks a WithdrawFragment step
 * by step: no address opens the address editor, then balance, the daily limit and any wait time
 * are checked, and finally the amount's size decides whether a warning dialog comes before the
 * withdrawal form. Any other kind opens the gift card list from a WithdrawFragment0, passing the
 * amount along.
 */
package app.privevo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.giftcard.GiftCardsFragment;

import com.dorvefen.privevo.ChangeAddressActivity;
import com.dorvefen.privevo.R;
import com.dorvefen.privevo.WithdrawFragment;
import com.dorvefen.privevo.WithdrawFragment0;

public final class FragmentClickListener implements View.OnClickListener
{
	public final int kind;
	public final long amount;
	public final Fragment fragment;

	public FragmentClickListener( Fragment fragment, long amount, int kind )
	{
		this.kind = kind;
		this.fragment = fragment;
		this.amount = amount;
	}

	@Override
	public final void onClick( View v )
	{
		switch ( kind )
		{
			case 0: {
				WithdrawFragment fragment = ( (WithdrawFragment)this.fragment );

				// An empty label means no withdrawal address is set, so the address editor opens
				// with the coin's details and its address pattern instead.
				if ( fragment.coin.label.isEmpty() )
				{
					Intent intent = new Intent( v.getContext(), ChangeAddressActivity.class );
					intent.putExtra( "coin.id", fragment.coin.accountLevel );
					intent.putExtra( "coin.name", fragment.coin.displayName );
					intent.putExtra( "coin.ticker", fragment.coin.currencyCode );
					intent.putExtra( "coin.address", fragment.coin.label );
					intent.putExtra( "coin.addressRegex", fragment.coin.caption );
					fragment.startActivity( intent );
				}
				else
				{
					// Checks run in order: full balance, then the daily allowance, then the wait
					// time; the first that fails decides the dialog shown.
					if ( fragment.balance < this.amount )
					{
						String currencyCode = fragment.getString( R.string.currency );

						AlertDialogBuilder dialog = new AlertDialogBuilder( fragment.getActivity() );
						dialog.setMessage( "Insufficient balance. Please collect at least " + this.amount + " " + currencyCode );
						dialog.show();
					}
					else if ( fragment.availableNautri < this.amount )
					{
						AlertDialogBuilder dialog = new AlertDialogBuilder( fragment.getActivity() );
						dialog.setMessage( "Your daily withdrawal limit prevents you from making a withdrawal at this time.\n\n" +
								"Please wait until tomorrow or increase your limit if you haven't done so already." );
						dialog.show();
					}
					else
					{
						// A positive wait takes priority over the size checks below; the form is
						// never reached while waiting.
						if ( fragment.waitSeconds > 0 )
						{
							fragment.showWaitDialog( fragment.waitSeconds );
						}
						else
						{
							// Uses the available amount, not this.amount. Example: availableNautri
							// 500 and scale 1000 give fraction 0.5; a rate of 1000 gives
							// cryptoFigure 0.0005, which is below 0.001.
							double fraction = (double) fragment.availableNautri / (double) fragment.scale;
							double cryptoFigure = fraction / fragment.rate;

							if ( cryptoFigure < 0.001 )
							{
								// Only coins with accountLevel 0 get the tiny-amount warning;
								// other coins go straight to the form.
								if ( fragment.coin.accountLevel == 0 )
								{
									AlertDialogBuilder dialog = new AlertDialogBuilder( fragment.getActivity() );
									dialog.setTitle( "Attention!" );
									dialog.setIcon( fragment.getResources().getDrawable( R.drawable.ic_warning_yellow_48dp ) );
									dialog.setMessage( "You are going to withdraw a tiny amount of Nano. " +
											"If the address you provided belongs to an exchange, then your payment may not be approved by the exchange! " +
											"We highly recommend you to withdraw to your own wallet like Natrium.\n\n" +
											"We are not responsible for any loss caused by sending not enough Nano to an exchange address." );
									// Confirming shows the withdrawal form and closes this dialog.
									dialog.setPositiveButton( "I UNDERSTAND, WITHDRAW NOW", new WithdrawConfirmListener( fragment, dialog, 0 ) );
									dialog.setNegativeButton( "CANCEL", new ActionClickListener3( dialog, 14 ) );
									dialog.show();
								}
								else
								{
									fragment.showWithdrawForm();
								}
							}
							else if ( fraction >= 2 )
							{
								AlertDialogBuilder dialog = new AlertDialogBuilder( fragment.getActivity() );
								dialog.setTitle( "Attention!" );
								dialog.setIcon( fragment.getResources().getDrawable( R.drawable.ic_warning_yellow_48dp ) );
								dialog.setMessage( String.format( "You are going to withdraw a valuable amount of %s. " +
										"Make sure you have access to the withdrawing %s address!\n\n" +
										"We are not responsible for any losses caused by sending to the wrong %s address and if such occur, complaints will not be considered.",
										fragment.coin.displayName, fragment.coin.displayName, fragment.coin.displayName ) );
								dialog.setPositiveButton( "I UNDERSTAND, WITHDRAW NOW", new WithdrawConfirmListener( fragment, dialog, 1 ) );
								dialog.setNegativeButton( "CANCEL", new ActionClickListener3( dialog, 15 ) );
								dialog.show();
							}
							else
							{
								fragment.showWithdrawForm();
							}
						}
					}
				}
				break;
			}
			// Any kind other than 0 expects a WithdrawFragment0; a different fragment type fails
			// the cast.
			default: {
				WithdrawFragment0 fragment = ( (WithdrawFragment0)this.fragment );
				FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();

				Bundle bundle = new Bundle();
				// The gift card screen receives this.amount under the key balance, not the
				// fragment's own balance.
				bundle.putLong( "balance", this.amount );

				Fragment giftCardsFragment = new GiftCardsFragment();
				giftCardsFragment.setArguments( bundle );

				// Added to the back stack, so Back returns to the withdrawal screen.
				fragmentManager.beginTransaction()
						.replace( R.id.frame_layout, giftCardsFragment )
						.addToBackStack( null ).commit();
			}
		}
	}
}
