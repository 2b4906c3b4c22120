/*
 * Keeps a set of ConstraintController listeners and a cached state, both guarded by lock. setState
 * stores a changed value and posts a copy of the listeners to the executor for notification.
 * removeListener calls stopTracking once the last listener is gone.
 */
package work.constraints2;

import android.content.Context;

import androidx.appcompat.widget.KindTask;

import app.dispatch.EventBuilder;

import app.logging.AppLogger;

import work.constraints.ConstraintController;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public abstract class ConstraintTracker
{
	public static final String logTag = AppLogger.makeTag("ConstraintTracker");
	final public Context appContext;
	public final Object lock = new Object();
	public final LinkedHashSet<ConstraintController> listeners = new LinkedHashSet<>();
	final public EventBuilder taskExecutor;
	public Object state;

	public ConstraintTracker(Context context, EventBuilder executor)
	{
		// Keeps the application context rather than the caller's, so no shorter-lived context is
		// held.
		appContext = context.getApplicationContext();
		taskExecutor = executor;
		return;
	}

	abstract public Object getState();

	public final void removeListener(ConstraintController listener)
	{
		synchronized(lock)
		{
			// Tracking stops only when a listener was actually removed and the set is now empty.
			// Removing an unknown listener does nothing.
			if (!listeners.remove(listener) || !listeners.isEmpty()) return;
			stopTracking();
		}

		return;
	}

	public abstract void startTracking();
	public abstract void stopTracking();

	final public void setState(Object newState)
	{
		synchronized(lock)
		{
			// Equal or identical values, including null to null, return early, so listeners are
			// not told twice about the same state.
			if (state == newState || state != null && state.equals(newState)) return;
			state = newState;
			// notify a snapshot of the listeners on the task executor
			ArrayList<ConstraintController> listenersList = new ArrayList(listeners);
			taskExecutor.executor.execute(new KindTask(8, this, listenersList));
		}

		return;
	}
}
