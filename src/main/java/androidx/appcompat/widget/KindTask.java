package androidx.appcompat.widget;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.Log;

import java.util.ArrayList;

import app.callbacks.WorkerTask;
import app.executor.NamedThreadFactory;
import app.ui.RecreateLifecycleCallbacks;
import app.workmanager.di.WorkScheduler;
import work.constraints.ConstraintController;
import work.constraints2.ConstraintTracker;

/**
 * Runnable whose kind picks the job: 2 marks the activity being recreated, 3 unregisters the
 * recreate callbacks, 8 tells constraint controllers the tracker's new state, 12 hands a
 * downloaded image to its callback, 15 runs a pool thread's task and logs what it throws. The
 * WorkScheduler form prunes finished work.
 */
public final class KindTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object value;

    public KindTask(int kind, Object owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    public KindTask(Object owner, Object value, int kind) {
        this(kind, owner, value);
    }

    public KindTask(WorkScheduler scheduler) {
        this(0, scheduler, null);
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((WorkScheduler) owner).pruneWork();
                return;
            case 2:
                ((RecreateLifecycleCallbacks) owner).currentlyRecreatingToken = value;
                return;
            case 3:
                ((Application) owner).unregisterActivityLifecycleCallbacks((RecreateLifecycleCallbacks) value);
                return;
            case 8: {
                Object state = ((ConstraintTracker) owner).state;
                for (Object element : (ArrayList) value) {
                    ConstraintController controller = (ConstraintController) element;
                    controller.state = state;
                    controller.notifyListener(controller.listener, state);
                }
                return;
            }
            case 12:
                ((listeners.ApiCallback) ((WorkerTask) owner).extra).onImageLoaded((Bitmap) value);
                return;
            default:
                try {
                    ((Runnable) value).run();
                } catch (Throwable t) {
                    if (((NamedThreadFactory) owner).reportErrors) Log.e("GlideExecutor", "Request threw uncaught throwable", t);
                }
        }
    }
}
