/*
 * Debug settings screen built from the debug_preferences resource, with a fixed divider, a custom
 * background and mutual exclusion between two switches. A click on newconnectionmethod or
 * oldvolley runs a helper that turns the other switch off when the clicked one's Y flag is set.
 * The divider setters ignore their arguments and apply fixed values.
 */
package app.privevo.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import com.dorvefen.privevo.R;


public class DebugPreferencesFragment extends PreferenceFragmentCompat
{

	@Override
	public final boolean onPreferenceTreeClick( Preference preference )
	{
		// The base handling runs first, so the switch has already toggled before the exclusion
		// helpers read its flag.
		super.onPreferenceTreeClick( preference );

		// Only the two connection switches are matched; any other value of preference.s falls
		// through with no extra work.
		switch ( preference.s )
		{
			case "newconnectionmethod":
				switch1();
				break;
			case "oldvolley":
				switch2();
				break;
		}

		// Always reports the click as not consumed, whichever branch ran.
		return false;
	}

	@Override
	public final void onCreatePreferences( String rootKey )
	{
		setPreferencesFromResource( R.xml.debug_preferences, rootKey );
	}

	@Override
	public final void setDivider( Drawable divider )
	{
		// The passed divider is ignored; the divider always comes from the dividercolorsettings
		// color resource.
		super.setDivider( ResourcesCompat
				.getDrawable( this.getResources(), R.color.dividercolorsettings, null ) );
	}

	@Override
	public final void setDividerHeight( int height )
	{
		// The requested height is ignored and replaced by 1.
		super.setDividerHeight( 1 );
	}

	@Override
	public final View onCreateView( LayoutInflater inflater, ViewGroup container,
	                                Bundle savedInstanceState )
	{
		View view = super.onCreateView( inflater, container, savedInstanceState );
		view.setBackground( ResourcesCompat
				.getDrawable( this.getResources(), R.drawable.layout_background_main, null ) );
		return view;
	}

	@Override
	public final void onStart()
	{
		super.onStart();
	}

	// the two connection methods exclude each other
	private void switch1()
	{
		// findPreference returns null for an unknown key, so both keys must exist in
		// debug_preferences or the flag read below fails.
		SwitchPreference preference = this.findPreference( "newconnectionmethod" );
		if ( preference.Y )
		{
			preference = this.findPreference( "oldvolley" );
			// Only ever switches the other one off; turning this switch off leaves the other
			// unchanged.
			preference.B( false );
		}
	}

	private void switch2()
	{
		SwitchPreference preference = this.findPreference( "oldvolley" );
		if ( preference.Y )
		{
			preference = this.findPreference( "newconnectionmethod" );
			preference.B( false );
		}
	}
}
