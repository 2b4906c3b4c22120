/*
 * Works out which work spec IDs no constraint controller currently holds back, using seven
 * controllers and one lock held by every method. replaceWorkSpecs detaches this tracker from each
 * controller, has every controller track the new collection, then attaches itself again.
 * checkConstraints, the ConstraintListener callback, passes the unconstrained IDs to the
 * ValueSource listener, and reset clears the controllers' matching IDs.
 */
package app.work.constraints;

import android.content.Context;

import app.dispatch.EventBuilder;

import app.logging.AppLogger;

import java.util.ArrayList;
import java.util.Collection;

import work.constraints.ConstraintController;
import work.constraints.ConstraintListener;
import work.constraints.MultiConstraintController;
import work.constraints.NetworkMeteredController;
import work.constraints.NetworkNotRoamingController;

public final class WorkConstraintsTracker implements ConstraintListener {
    public static final String TAG = AppLogger.tag("WorkConstraintsTracker");
    public final ConstraintController[] constraintControllers;
    public final ValueSource listener;
    public final Object lock;

    public WorkConstraintsTracker(Context context, EventBuilder taskExecutor, ValueSource listener) {
        this.listener = listener;
        // Controllers get the application context, not the passed one, so they never keep a
        // shorter-lived context such as an Activity.
        Context context2 = context.getApplicationContext();

        // Array order matters only for logging: isUnconstrained returns at the first constraining
        // controller, so only that one is named.
        this.constraintControllers = new ConstraintController[] {
            new MultiConstraintController(context2, taskExecutor, 0),
            new MultiConstraintController(context2, taskExecutor, 1),
            new MultiConstraintController(context2,taskExecutor, 4),
            new MultiConstraintController(context2, taskExecutor, 2),
            new MultiConstraintController(context2, taskExecutor, 3),
            new NetworkNotRoamingController(context2, taskExecutor),
            new NetworkMeteredController(context2, taskExecutor)
        };
        // checkConstraints calls isUnconstrained while holding this lock; that works because Java
        // monitors are reentrant.
        this.lock = new Object();
    }

    public final boolean isUnconstrained(String workSpecId) {
        synchronized (this.lock) {
            for (ConstraintController controller : this.constraintControllers) {
                // A null state never constrains; otherwise isStateValid(state) must return true
                // and matchingIds must contain the ID.
                boolean isConstrained = controller.state != null
                        && controller.isStateValid(controller.state)
                        && controller.matchingIds.contains(workSpecId);
                if (isConstrained) {
                    AppLogger.get().log(WorkConstraintsTracker.TAG, String.format("Work %s constrained by %s", workSpecId, controller.getClass().getSimpleName()));
                    return false;
                }
            }
            return true;
        }
    }

    @Override
    public final void checkConstraints(ArrayList workSpecIds) {
        synchronized (this.lock) {
            ArrayList<String> unconstrained = new ArrayList<String>();
            // Elements that are not Strings throw ClassCastException. Example: for [a, b] where
            // only b is in a controller's matchingIds with a state passing isStateValid, the
            // listener receives [a]; an empty input gives an empty list.
            for (String workSpecId : (ArrayList<String>) workSpecIds) {
                if (isUnconstrained(workSpecId)) {
                    AppLogger.get().log(WorkConstraintsTracker.TAG, String.format("Constraints met for %s", workSpecId));
                    unconstrained.add(workSpecId);
                }
            }
            if (this.listener != null) {
                this.listener.onConstraintsMet(unconstrained);
            }
        }
    }

    public final void replaceWorkSpecs(Collection workSpecs) {
        synchronized (this.lock) {
            for (ConstraintController controller : this.constraintControllers) {
                // All controllers are detached before any tracks and reattached only after all
                // have tracked, so none has this tracker as listener while ID sets change.
                if (controller.listener != null) {
                    controller.listener = null;
                    controller.notifyListener(null, controller.state);
                }
            }
            for (ConstraintController controller : this.constraintControllers) {
                controller.track(workSpecs);
            }
            for (ConstraintController controller : this.constraintControllers) {
                if (controller.listener != this) {
                    controller.listener = this;
                    controller.notifyListener(this, controller.state);
                }
            }
        }
    }

    public final void reset() {
        synchronized (this.lock) {
            for (ConstraintController controller : this.constraintControllers) {
                // Only controllers that had IDs are detached from their tracker; their listener
                // field is left unchanged.
                if (!controller.matchingIds.isEmpty()) {
                    controller.matchingIds.clear();
                    controller.tracker.removeListener(controller);
                }
            }
        }
    }
}
