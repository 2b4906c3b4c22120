// Stand-in for Glide (not served here): loads images into targets; remote loads run on a background pool.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.dorvefen.privevo.glide.CustomGlideModule;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.bumptech.glide.request.RequestTarget;

public class Glide {
    private static Glide instance;

    public final Context context;
    public final Registry registry = new Registry();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newFixedThreadPool(4, runnable -> {
        Thread thread = new Thread(runnable, "glide-source");
        thread.setDaemon(true);
        return thread;
    });
    /** The running request of each target (an ImageView for view targets), so a new load or clear() cancels the old one. */
    private final Map<Object, RequestTarget> running = new WeakHashMap<>();

    protected Glide(Context context) {
        this.context = context;
    }

    /** Builds the instance once and lets the app's module register its components (what the generated module would do). */
    public static synchronized Glide get(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            instance = new Glide(app);
            new CustomGlideModule().O(app, instance, instance.registry);
        }
        return instance;
    }

    public static RequestManager with(Fragment fragment) {
        return get(fragment.getContext()).c(fragment.getContext());
    }

    public static RequestManager with(View view) {
        return get(view.getContext()).c(view.getContext());
    }

    /** RequestManagerRetriever.get(Context): this stand-in hands out the managers itself. */
    public RequestManager c(Context context) {
        return new RequestManager(this, null, null, context);
    }

    /** RequestManagerRetriever.get(Activity). */
    public RequestManager e(Activity activity) {
        return c(activity);
    }

    /** Lifecycle listener registration of a manager: nothing to track, requests end on their own. */
    public void f(RequestManager manager) {
    }

    private static Object keyOf(Target target) {
        return target instanceof DrawableImageViewTarget ? ((DrawableImageViewTarget) target).view : target;
    }

    void start(RequestTarget request) {
        Object key = keyOf(request.target);
        RequestTarget old;
        synchronized (running) {
            old = running.put(key, request);
        }
        if (old != null) {
            old.cancel();
        }
        request.begin();
    }

    public void finished(RequestTarget request) {
        synchronized (running) {
            running.remove(keyOf(request.target), request);
        }
    }

    void clear(Target target) {
        RequestTarget old;
        synchronized (running) {
            old = running.remove(keyOf(target));
        }
        if (old != null) {
            old.cancel();
        }
        target.onLoadCleared(null);
    }
}
