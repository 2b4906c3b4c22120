/*
 * Holds one object in store and acts on it according to the method called: a ContentValues batch
 * written through a content provider, a Map read with typed getters, a ConcurrentHashMap of
 * initialisation listeners, an ExecutorPool, a BackPressHandler or a CallbackHolder. Each method
 * casts store to the type it needs, so an instance supports only the methods matching what it was
 * built with, and others throw ClassCastException. The put methods fill a batch that apply inserts
 * in one call, recording failures in a second batch.
 */
package app.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import app.callback.CallbackHolder;

import app.network.BackendError;

import app.executor.ExecutorPool;
import app.executor.ExecutorSource;
import app.threading.ThreadType;
import network.ServerResponse;

import app.backend.ActivityLinkLoader;
import app.backend.Logger2;
import app.backend.BackPressHandler;

import io.privonor.sdk.PlaytimeInitialisationListener;
import io.privonor.sdk.internal.PrivonorActivity;
import io.privonor.sdk.internal.SharedPreferencesProvider;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

import function.Supplier;

public final class ConfigValues implements WorkerFactory, Supplier {
   public static volatile ConfigValues instance;
   public final Object store;

   public ConfigValues(Object store) {
      this.store = store;
   }

   public ConfigValues(int kind) {
      // 3 creates a listener map, any other value a ContentValues batch
      if (kind != 3) {
         this.store = new ContentValues();
      } else {
         this.store = new ConcurrentHashMap();
      }

   }

   public ConfigValues() {
      this.store = new ExecutorPool();
   }

   /**
    * Lazily creates the shared instance, whose store is an ExecutorPool.
    */
   public static ConfigValues getInstance() {
      if (instance == null) {
         instance = new ConfigValues();
      }

      return instance;
   }

   @Override
   public Object getValue() {
      return this.store;
   }

   /**
    * A null or non-Long value gives the default just like a missing key, and no conversion is
    * done, so an Integer 5 stored under key still returns defaultValue.
    */
   public long getLong(String key, long defaultValue) {
      Map values = (Map)this.store;
      Object value = values.get(key);
      long result = defaultValue;
      if (value != null || values.containsKey(key)) {
         result = defaultValue;
         if (value instanceof Long) {
            result = (Long)value;
         }
      }

      return result;
   }

   public String getString(String key, String defaultValue) {
      Map values = (Map)this.store;
      Object value = values.get(key);
      String result = defaultValue;
      if (value != null || values.containsKey(key)) {
         result = defaultValue;
         if (value instanceof String) {
            result = (String)value;
         }
      }

      return result;
   }

   /**
    * Ordinal 0 maps to firstExecutor, 2 to thirdExecutor, and 1 or any other to defaultExecutor;
    * the getClass calls only force the casts, failing if store is not an ExecutorPool.
    */
   public ExecutorService getExecutor(ThreadType type) {
      switch(type.ordinal()) {
      case 0:
         ((ExecutorPool)((ExecutorSource)this.store)).getClass();
         return ExecutorPool.firstExecutor;
      case 1:
      default:
         ((ExecutorPool)((ExecutorSource)this.store)).getClass();
         return ExecutorPool.defaultExecutor;
      case 2:
         ((ExecutorPool)((ExecutorSource)this.store)).getClass();
         return ExecutorPool.thirdExecutor;
      }
   }

   public void putInt(int value, String key) {
      ((ContentValues)this.store).put(key, value);
   }

   /**
    * The value stored is a string built from the increment marker and the amount 1, not a number.
    */
   public void putIncrement(String key) {
      ContentValues values = (ContentValues)this.store;
      StringBuilder builder = com.bumptech.glide.c_2.a("$__PRIVONOR_INCR__");
      builder.append(Long.toString(1L));
      String increment = builder.toString();
      values.put(key, increment);
   }

   public void putLong(String key, long value) {
      ((ContentValues)this.store).put(key, value);
   }

   /**
    * Same string encoding as putIncrement but with the caller's amount under the fixed key
    * dk_stat_d, so an amount of 5 ends the string with "5".
    */
   public void putIncrementDefault(long amount) {
      ContentValues values = (ContentValues)this.store;
      StringBuilder builder = com.bumptech.glide.c_2.a("$__PRIVONOR_INCR__");
      builder.append(Long.toString(amount));
      String increment = builder.toString();
      values.put("dk_stat_d", increment);
   }

   public void putStringValue(String key, String value) {
      ((ContentValues)this.store).put(key, value);
   }

   public void putBoolean(String key, boolean value) {
      ((ContentValues)this.store).put(key, value);
   }

   @Override
   public Object get() {
      return this.store;
   }

   /**
    * Inserts the whole batch in one ContentResolver.insert on the provider's insert path, first
    * initialising the provider URIs if none is set. Exceptions are logged, counted and reported
    * rather than thrown, and the elapsed time is logged in every case.
    */
   public void apply(Context context) {
      Object values = this.store;
      long startNanos = System.nanoTime();
      try {
         ContentResolver resolver = context.getContentResolver();
         AtomicReference providerUri = SharedPreferencesProvider.authorityUri;
         if (providerUri.get() == null) {
            SharedPreferencesProvider.initUris(context);
         }

         resolver.insert(((Uri)providerUri.get()).buildUpon().appendPath("insert").build(), (ContentValues)values);
      } catch (Exception e) {
         Logger2.logErrorWithCause("PrivonorSPP", e.toString(), e);
         try {
            // count the failure, unless this write was the failure counter itself
            if (!((ContentValues)values).containsKey("dk_stat_b")) {
               AtomicReference preferencesReference = SharedPreferencesProvider.uriMatcher;
               // The counter is a fresh batch holding dk_stat_b, so if applying it fails too, the
               // check above stops a second counter from being written.
               ConfigValues failureCounter = new ConfigValues(0);
               failureCounter.putIncrement("dk_stat_b");
               failureCounter.apply(context);
            }
         } catch (Exception ignored) {
         }

         SharedPreferencesProvider.sendErrorReport(context, "Editor#apply", e);
      }

      // Dividing nanoseconds by 1E06 gives milliseconds, so 2,500,000 ns is logged as 2.5ms.
      Logger2.logInfo("PrivonorSPP", com.bumptech.glide.c_2.a("SharedPreferencesProvider.Editor.apply took ")
            .append((System.nanoTime() - startNanos) / 1E06).append("ms").toString());
   }

   public void putNull2(String key) {
      ((ContentValues)this.store).putNull(key);
   }

   /**
    * There is no caller default here: a missing key, a null or a non-Boolean value all give false.
    */
   public boolean getBoolean(String key) {
      Map values = (Map)this.store;
      if (!values.containsKey(key)) {
         return false;
      } else {
         Object value = values.get(key);
         boolean fallback = false;
         boolean result = fallback;
         if (value != null || values.containsKey(key)) {
            result = fallback;
            if (value instanceof Boolean) {
               result = (Boolean)value;
            }
         }

         return result;
      }
   }

   /**
    * Does nothing when the handler has no activity; otherwise an ActivityLinkLoader for value runs
    * on that activity's UI thread.
    */
   public void runOnActivity(String value) {
      PrivonorActivity activity = ((BackPressHandler)this.store).getActivity();
      if (activity != null) {
         activity.runOnUiThread(new ActivityLinkLoader(value, activity));
      }
   }

   /**
    * Same rule as getLong: only an Integer is returned, so a Long 7 stored under key yields
    * defaultValue.
    */
   public int getInt(String key, int defaultValue) {
      Map values = (Map)this.store;
      Object value = values.get(key);
      int result = defaultValue;
      if (value != null || values.containsKey(key)) {
         result = defaultValue;
         if (value instanceof Integer) {
            result = (Integer)value;
         }
      }

      return result;
   }

   /**
    * Only listeners still mapped to FALSE are called, each flipped to TRUE before its callback, so
    * a later call skips listeners already notified.
    */
   public void notifyInitialisationError(Exception error) {
      ConcurrentHashMap listeners = (ConcurrentHashMap)this.store;
      for (Map.Entry entry : (Set<Map.Entry>)listeners.entrySet()) {
         if (entry.getValue() == Boolean.FALSE) {
            PlaytimeInitialisationListener listener = (PlaytimeInitialisationListener)entry.getKey();
            listeners.put(listener, Boolean.TRUE);
            listener.onInitialisationError(error);
         }
      }

   }

   /**
    * Sends a response to the holder's callback: an error in the response goes to b unchanged, a
    * null body becomes an "Empty body" exception, a status from 200 to 299 sends the parsed JSON
    * body to c, and any other status reaches b as, for example, "HTTP status 404". Nothing happens
    * when the holder or callback is null.
    */
   public void onResponse(Object result) {
      ServerResponse response = (ServerResponse)result;
      CallbackHolder holder = (CallbackHolder)this.store;
      if (holder != null) {
         io.privonor.protection.i_2 callback = (io.privonor.protection.i_2)holder.callback;
         if (callback != null) {
            String body = response.body;
            BackendError error = response.error;
            if (error != null) {
               callback.b(error);
            } else if (body == null) {
               callback.b(new Exception("Empty body"));
            } else {
               int status = response.statusCode;
               boolean success;
               if (status >= 200 && status < 300) {
                  success = true;
               } else {
                  success = false;
               }

               if (success) {
                  if (callback instanceof io.privonor.protection.i_2) {
                     try {
                        // A body that is not valid JSON, or an exception thrown by c, is passed to
                        // b instead.
                        callback.c(new JSONObject(body));
                        return;
                     } catch (Exception e) {
                        ((io.privonor.protection.i_2)holder.callback).b(e);
                     }

                     return;
                  }

                  callback.a();
               } else {
                  callback.b(new Exception("HTTP status " + status));
               }
            }
         }
      }

   }
}
