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
public final class k_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public k_2(int kind, Object owner, Object value) {
        this.a = kind;
        this.b = owner;
        this.c = value;
    }

    public k_2(Object owner, Object value, int kind) {
        this(kind, owner, value);
    }

    public k_2(WorkScheduler scheduler) {
        this(0, scheduler, null);
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                ((WorkScheduler) b).pruneWork();
                return;
            case 2:
                ((RecreateLifecycleCallbacks) b).currentlyRecreatingToken = c;
                return;
            case 3:
                ((Application) b).unregisterActivityLifecycleCallbacks((RecreateLifecycleCallbacks) c);
                return;
            case 8: {
                Object state = ((ConstraintTracker) b).state;
                for (Object element : (ArrayList) c) {
                    ConstraintController controller = (ConstraintController) element;
                    controller.state = state;
                    controller.notifyListener(controller.listener, state);
                }
                return;
            }
            case 12:
                ((listeners.ApiCallback) ((WorkerTask) b).extra).onImageLoaded((Bitmap) c);
                return;
            default:
                try {
                    ((Runnable) c).run();
                } catch (Throwable t) {
                    if (((NamedThreadFactory) b).reportErrors) Log.e("GlideExecutor", "Request threw uncaught throwable", t);
                }
        }
    }
}
