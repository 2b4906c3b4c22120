/*
 * Runnable that drives a delayed offer request on the OfferwallDetailsFragment held in the
 * dispatcher's primary field. Kind 0 runs off the UI thread: it waits two seconds, then posts a
 * kind 1 copy with the same dispatcher and result to the UI thread. Any other kind calls
 * requestOffer with the result, provided the fragment is still visible.
 */
package app.privevo.ui;

import app.dispatch.AlertBuilder;
import app.mine.MultiDispatcher;

public final class DelayedRunnable implements Runnable
{
	public final int kind;
	public final MultiDispatcher fragment;
	public final AlertBuilder result;

	public DelayedRunnable( MultiDispatcher fragment, AlertBuilder result, int kind )
	{
		this.kind = kind;
		this.fragment = fragment;
		this.result = result;
	}

	@Override
	public final void run()
	{
		switch ( this.kind )
		{
			case 0: {
				try
				{
					// Blocks the calling thread, so kind 0 must not run on the UI thread; an
					// interrupt only cuts the wait short.
					Thread.sleep( 2000 );
				}
				catch ( InterruptedException ignore )
				{
				}

				// Checked after the wait because the fragment may have been hidden meanwhile; if
				// so, nothing is posted.
				if ( ( (OfferwallDetailsFragment)( this.fragment ).primary ).isVisible() )
				{
					( (OfferwallDetailsFragment)( this.fragment ).primary ).getActivity()
							.runOnUiThread( new DelayedRunnable( this.fragment, this.result, 1 ) );
				}
				break;
			}
			default: {
				// Checked again on the UI thread, since visibility can change between posting and
				// running.
				if ( ( (OfferwallDetailsFragment)( this.fragment ).primary ).isVisible() )
				{
					( (OfferwallDetailsFragment)( this.fragment ).primary )
							.requestOffer( this.result );
				}
			}
		}
	}
}
