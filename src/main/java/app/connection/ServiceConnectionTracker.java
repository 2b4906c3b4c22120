/*
 * Binds and unbinds Android services while remembering each bound ServiceConnection, so unbind can
 * release the object that was registered. A lazily created singleton owns a concurrent map from
 * each connection to itself. bindInternal refuses stopped packages, records the connection, binds,
 * and forgets it again if binding fails or throws. Connections of type s0_2 skip the map on both
 * paths.
 */
package app.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.common.internal.s0_2;

import app.executor.ContextHolder;

import compat.BindingDelegate;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import checks.InstallTracker;

public final class ServiceConnectionTracker {
   public static final Object lock = new Object();
   public static volatile ServiceConnectionTracker instance;
   /**
    * Keys and values are the same connection object; unbind looks the key up to get the object to
    * release.
    */
   public final ConcurrentHashMap connections = new ConcurrentHashMap();

   public static ServiceConnectionTracker getInstance() {
      // Checked once without the lock and again inside it, so racing threads create only one
      // tracker while later calls skip locking.
      if (instance == null) {
         synchronized (lock) {
            if (instance == null) {
               instance = new ServiceConnectionTracker();
            }
         }
      }

      ServiceConnectionTracker tracker = instance;
      InstallTracker.checkNotNull(tracker);
      return tracker;
   }

   public final boolean bind(Context context, Intent intent, ServiceConnection connection, int flags) {
      // Uses the context's class name for duplicate warnings and passes no executor, so this path
      // always binds through Context.bindService.
      return this.bindInternal(context, context.getClass().getName(), intent, connection, flags, (Executor)null);
   }

   public final boolean bindInternal(Context context, String callerName, Intent intent, ServiceConnection connection, int flags, Executor executor) {
      ComponentName component = intent.getComponent();
      if (component != null) {
         String packageName = component.getPackageName();
         "com.google.android.gms".equals(packageName);

         // A package that cannot be found is not treated as stopped; the exception is ignored and
         // binding goes ahead.
         try {
            // 2097152 is ApplicationInfo.FLAG_STOPPED
            if ((ContextHolder.wrap(context).context.getPackageManager().getApplicationInfo(packageName, 0).flags & 2097152) != 0) {
               Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
               return false;
            }
         } catch (PackageManager.NameNotFoundException e) {
         }
      }

      boolean bound;
      if (!(connection instanceof s0_2)) {
         ConcurrentHashMap tracked = this.connections;
         ServiceConnection existing = (ServiceConnection)tracked.putIfAbsent(connection, connection);
         // A warning is logged only when an equal but different connection object is already
         // stored; binding continues either way.
         if (existing != null && connection != existing) {
            Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", connection, callerName, intent.getAction()));
         }

         if (executor == null) {
            executor = null;
         }

         boolean useExecutor;
         // Executor-based binding needs Android Q or later and a non-null executor; otherwise
         // Context.bindService is used.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            useExecutor = true;
         } else {
            useExecutor = false;
         }

         try {
            if (useExecutor && executor != null) {
               bound = BindingDelegate.bindService(flags, context, intent, connection, executor);
            } else {
               bound = context.bindService(intent, connection, flags);
            }
         } catch (Throwable e) {
            // Dropping the record before rethrowing keeps a failed bind from leaving an entry that
            // unbind would later act on.
            tracked.remove(connection, connection);
            throw e;
         }

         if (!bound) {
            tracked.remove(connection, connection);
            return false;
         }
      } else {
         // Connections of this type are bound the same way but never recorded, so failures need no
         // cleanup.
         boolean result;
         if (executor == null) {
            executor = null;
         }

         boolean useExecutor;
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            useExecutor = true;
         } else {
            useExecutor = false;
         }

         if (useExecutor && executor != null) {
            result = BindingDelegate.bindService(flags, context, intent, connection, executor);
         } else {
            result = context.bindService(intent, connection, flags);
         }

         bound = result;
      }

      return bound;
   }

   public final void unbind(Context context, ServiceConnection connection) {
      if (!(connection instanceof s0_2)) {
         ConcurrentHashMap tracked = this.connections;
         // For a recorded connection the stored object is unbound, and the finally block drops the
         // entry even if unbinding throws something not caught here.
         if (tracked.containsKey(connection)) {
            try {
               ServiceConnection registered = (ServiceConnection)tracked.get(connection);
               try {
                  context.unbindService(registered);
               } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
                  // ignored
               }
            } finally {
               tracked.remove(connection);
            }

            return;
         }
      }

      try {
         // Untracked connections are unbound directly, with the same three exceptions swallowed.
         context.unbindService(connection);
      } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
         // ignored
      }

   }
}
