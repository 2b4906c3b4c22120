/*
 * Options menu callbacks shared by four screens, with kind picking the screen: 0 history, 1
 * withdraw, 2 chat, 3 leaderboard. c inflates that screen's menu and keeps references to items the
 * fragment needs, and any other kind clears the menu. a handles item clicks for the same kinds and
 * returns true only for an item it handled. b and d do nothing. The stored fragment is cast to the
 * class that matches kind, so the two must be paired correctly.
 */
package app.privevo.ui;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.leaderboard.LeaderboardFragment;

import com.android.volley.toolbox.DiskBasedCache;

import com.dorvefen.privevo.App;
import com.dorvefen.privevo.HistoryFragment;
import com.dorvefen.privevo.MainActivity;
import com.dorvefen.privevo.R;
import com.dorvefen.privevo.WithdrawFragment;
import com.dorvefen.privevo.chat.ChatFragment;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.navigation.s_2;

public final class MenuCallbacks implements s_2
{
	public final int kind;
	public final Fragment fragment;

	public MenuCallbacks( Fragment fragment, int kind )
	{
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final void b( Menu menu )
	{
	}

	@Override
	public final void c( Menu menu, MenuInflater inflater )
	{
		switch ( this.kind )
		{
			case 1: {
				inflater.inflate( R.menu.menu_withdraw, menu );
				( ( (WithdrawFragment)( this.fragment ) ).menuItem =
						menu.findItem( R.id.menu_withdraw_bonus ) ).setVisible( false );
				break;
			}
			case 2: {
				inflater.inflate( R.menu.menu_chat, menu );
				MenuItem menuItem = ( (ChatFragment)( this.fragment ) ).menuItem =
						menu.findItem( R.id.menu_chat_rules );
				// The rules item is hidden when the fragment's isVisibleToUser flag is set.
				if ( ( (ChatFragment)( this.fragment ) ).isVisibleToUser )
				{
					menuItem.setVisible( false );
				}
				break;
			}
			case 3: {
				inflater.inflate( R.menu.menu_leaderboard, menu );
				break;
			}
			case 0: {
				inflater.inflate( R.menu.menu_history, menu );
				break;
			}
			// Any kind outside 0 to 3 clears the menu rather than inflating one.
			default:
				menu.clear();
		}
	}

	@Override
	public final void d( Menu menu )
	{
	}

	@Override
	public final boolean a( MenuItem item )
	{
		switch ( this.kind )
		{
			case 1: {
				if ( item.getItemId() == R.id.menu_withdraw_bonus )
				{
					FragmentManager fragmentManager = ( (WithdrawFragment)this.fragment )
							.getActivity().getSupportFragmentManager();
					// Replaces the screen without adding to the back stack, unlike the gift card
					// flow, so Back does not return to the withdrawal screen.
					fragmentManager
							.beginTransaction()
							.replace( R.id.frame_layout, new NanoAddressFragment() )
							.commit();

					( (MainActivity)( (WithdrawFragment)this.fragment ).getActivity() )
							.setToolbarTitle( "Bonus Withdrawal" );
					return true;
				}
				// An item this kind does not handle falls through to return false, so other
				// handlers can still process it.
				break;
			}
			case 2: {
				if ( item.getItemId() == R.id.menu_chat_rules )
				{
					PreferencesStore preferencesStore = PreferencesStore.getInstance();
					AlertDialogBuilder dialog = new AlertDialogBuilder(
							( (ChatFragment)( this.fragment ) ).getActivity() );
					String chatRules = preferencesStore.getString( "chatrules", "" );
					long lastUpdatedChatRules = preferencesStore.getLong( "chatrulesupdate", 0 );
					// cached rules older than a day are requested again
					if ( chatRules.isEmpty() ||
							lastUpdatedChatRules < System.currentTimeMillis() - 24 * 60 * 60 * 1000 )
					{
						JSONObject json = new JSONObject();
						try
						{
							// If building the JSON fails the exception is ignored and no request
							// is sent; the click still counts as handled.
							json.put( "type", "rules" );
							( (ChatFragment)this.fragment ).dispatcher.sendMessage( json );
						}
						catch ( JSONException ignore )
						{
						}
					}
					else
					{
						dialog.setTitle( "Chat rules" );
						dialog.setMessage( chatRules );
						dialog.makeMessageScrollable();
						dialog.show();
					}
					return true;
				}
				break;
			}
			case 3: {
				int itemId = item.getItemId();
				if ( itemId == R.id.menu_leaderboard_yesterday )
				{
					( (LeaderboardFragment)this.fragment ).progressBar.setVisibility( View.VISIBLE );
					( (LeaderboardFragment)this.fragment ).scrollView.setVisibility( View.GONE );
					( (LeaderboardFragment)this.fragment ).loadLeaderboard( 1 );
					return true;
				}
				else if ( itemId == R.id.menu_leaderboard_halloffame )
				{
					( (LeaderboardFragment)this.fragment ).progressBar.setVisibility( View.VISIBLE );
					( (LeaderboardFragment)this.fragment ).scrollView.setVisibility( View.GONE );
					( (LeaderboardFragment)this.fragment ).loadLeaderboard( 2 );
					return true;
				}
				break;
			}
			case 0: {
				if ( item.getItemId() == R.id.menu_history_refresh )
				{
					// The cache may be null; the page reload below runs either way.
					DiskBasedCache cache = App.instance.getRequestQueue().cache;
					if ( cache != null )
					{
						// The entry stored under history1 is removed before page 1 is reloaded.
						cache.remove( "history1" );
					}

					( (HistoryFragment)this.fragment ).progressBar.setVisibility( View.VISIBLE );
					( (HistoryFragment)this.fragment ).contentLayout.setVisibility( View.GONE );
					( (HistoryFragment)this.fragment ).loadPage( 1, 0 );
					return true;
				}
				break;
			}
			default:
		}
		return false;
	}
}
