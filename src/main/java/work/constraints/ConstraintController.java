package work.constraints;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.logging.AppLogger;
import app.model.AlertParams;
import app.work.constraints.WorkConstraintsListener;
import app.work.constraints.WorkConstraintsTracker;

import work.constraints2.ConstraintTracker;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Base for the per-constraint controllers. It keeps the ids of work needing one constraint and
 * reports tracker state to the listener.
 */
public abstract class ConstraintController
{
    public ConstraintController(ConstraintTracker tracker)
    {
        this.tracker = tracker;
    }

    /**
     * Tracks {@link AlertParams}s.
     *
     * @param workSpecs the {@link AlertParams}s to be tracked.
     */
    public final void track(Collection<AlertParams> workSpecs)
    {
        // Rebuilt on each call, so ids of work not passed this time are dropped.
        matchingIds.clear();
        for (AlertParams workSpec : workSpecs)
        {
            if (isWorkSpecConstrained(workSpec))
            {
                matchingIds.add(workSpec.id);
            }
        }

        // only listen to the tracker while some work has this constraint
        if (matchingIds.isEmpty())
        {
            tracker.removeListener(this);
        }
        else
        {
            ConstraintTracker tracker = this.tracker;
            // Registration, the initial read and the tracking start all happen under the tracker
            // lock. This lets only the first listener start tracking.
            synchronized (tracker.lock)
            {
                // add returns false for a listener already registered, so a repeated call skips
                // the read and the notify inside this block.
                if (tracker.listeners.add(this))
                {
                    // the first listener reads the initial state and starts the tracking
                    if (tracker.listeners.size() == 1)
                    {
                        tracker.state = tracker.getState();
                        AppLogger.get().warn(ConstraintTracker.logTag, String.format("%s: initial state = %s", tracker.getClass().getSimpleName(), tracker.state));
                        tracker.startTracking();
                    }
                    // Caches the tracker value in state for later notifications.
                    Object current = state = tracker.state;
                    notifyListener(listener, current);
                }
            }
        }


        notifyListener(listener, state);
    }

    /**
     * Does nothing without matching ids or a listener. A non-null state rejected by isStateValid
     * reports constraints met. A null or accepted state reports not met. The listener must be a
     * WorkConstraintsTracker.
     */
    public final void notifyListener(ValueSource listener, @Nullable Object state) {
        if (matchingIds.isEmpty() || listener == null) {
            return;
        }

        if (state != null && !isStateValid(state)) {
            ((WorkConstraintsTracker) listener).checkConstraints(matchingIds);
        }
        else
        {
            WorkConstraintsTracker constraintsTracker = (WorkConstraintsTracker) listener;
            synchronized (constraintsTracker.lock)
            {
                // The callback is read under the tracker's own lock.
                WorkConstraintsListener callback = constraintsTracker.listener;
                if (callback != null)
                {
                    callback.onAllConstraintsNotMet(matchingIds);
                }
            }
        }
    }

    public ValueSource listener;

    @Nullable
    public Object state;

    /**
     * Raw list holding the ids of work that needs this controller's constraint.
     */
    public final ArrayList matchingIds= new ArrayList();

    public final ConstraintTracker tracker;

    /**
     * Returns {@code true} if the provided {@link AlertParams} has constraints this
     * controller is tracking.
     */
    public abstract boolean isWorkSpecConstrained(@NonNull AlertParams workSpec);

    /**
     * Returns {@code true} if the given {@link ConstraintController#state} keeps
     * the work which has the tracked constraints from running.
     *
     * @return {@code true} if the given state violates the work constraints.
     */
    public abstract boolean isStateValid(@NonNull Object state);

}
