/*
 * A ConstraintTracker driven by a broadcast receiver. startTracking registers the receiver on the
 * application context with the filter the subclass supplies, and stopTracking unregisters it.
 * Subclasses provide getIntentFilter and onReceive. The receiver is built with this tracker.
 */
package work.constraints2;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.dispatch.EventBuilder;
import app.dispatch.SwitchingBroadcastReceiver;

import app.logging.AppLogger;

public abstract class BroadcastConstraintTracker extends ConstraintTracker
{
	public static final String logTag2 = AppLogger.makeTag("BrdcstRcvrCnstrntTrckr");
	public final SwitchingBroadcastReceiver receiver = new SwitchingBroadcastReceiver(this, 1);

	public BroadcastConstraintTracker(Context context, EventBuilder executor)
	{
		super(context, executor);
	}

	@Override
	final public void startTracking()
	{
		AppLogger.get().log(logTag2, String.format("%s: registering receiver", getClass().getSimpleName()), new Throwable[0]);
		// getIntentFilter is called on every start, so the filter is rebuilt each time tracking
		// begins.
		appContext.registerReceiver(receiver, getIntentFilter());
		return;
	}

	@Override
	final public void stopTracking()
	{
		AppLogger.get().log(logTag2, String.format("%s: unregistering receiver", getClass().getSimpleName()), new Throwable[0]);
		// Android throws IllegalArgumentException if the receiver is not registered, so this call
		// must follow a matching startTracking.
		appContext.unregisterReceiver(receiver);
		return;
	}

	public abstract IntentFilter getIntentFilter();

	public abstract void onReceive(Intent i);
}
