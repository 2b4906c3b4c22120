/*
 * Runs one of four background jobs chosen by an integer kind, reading its four object slots as
 * different types for each kind. Kind 0 closes a menu and may then act on a menu item. Kind 1
 * turns four constraint proxy components on or off from broadcast extras. Kind 2 fetches a JSON
 * category list over HTTPS. Any other kind downloads an image. Kinds 2 and above deliver their
 * results by posting a runnable to the Handler held in target.
 */
package app.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;

import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryChargingProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$NetworkStateProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$StorageNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;

import com.adscendmedia.sdk.rest.model.Category;

import obroro.api.ObroroManager;
import components.ComponentEnabler;
import app.dispatch.ErrorRunnable;
import app.dispatch.TaggedCallbackHandler;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import app.logging.AppLogger;
import app.dynamite.JsonParser;
import results.ResultRunnable;
import app.callbacks.StatusRunnable;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

/**
 * Runnable whose behaviour is selected by {@code kind}; each kind reads the four
 * object slots as different types.
 */
public final class WorkerTask implements Runnable {
	/**
	 * Kinds 0, 1 and 2 get their own case; every other value, negative ones included, falls to the
	 * image download.
	 */
	public final int kind;
	public final Object source;
	public final Object data;
	public final Object extra;
	public final Object target;

	/**
	 * The arguments come in the order source, data, target, extra, which differs from the field
	 * order, so callers must match this signature rather than the field list.
	 */
	public WorkerTask(Object source, Object data, Object target, Object extra, int kind) {
		this.kind = kind;
		this.source = source;
		this.data = data;
		this.target = target;
		this.extra = extra;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			case 0: {
				MenuHolder adapter = (MenuHolder) this.data;
				if (adapter != null) {
					// The delegate's closingImmediately flag is true only while close(false) runs
					// and is reset right after, so only callbacks fired during this close see it
					// set.
					TaggedCallbackHandler handler = (TaggedCallbackHandler) this.source;
					((MenuDispatcher) handler.delegate).closingImmediately = true;
					adapter.menu.close(false);
					((MenuDispatcher) handler.delegate).closingImmediately = false;
				}

				// In kind 0, target is always cast to a MenuItem, even when data is null and no
				// menu was closed.
				MenuItem menuItem = (MenuItem) this.target;
				if (menuItem.isEnabled() && menuItem.hasSubMenu()) {
					((MenuModel) this.extra).performItemAction(menuItem, null, 4);
				}

				return;
			}
			case 1:
				try {
					Intent intent = (Intent) this.data;
					// A missing extra reads as false, so an intent that lacks a key disables that
					// proxy component.
					boolean booleanExtra = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
					boolean booleanExtra2 = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
					boolean booleanExtra3 = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
					boolean booleanExtra4 = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
					AppLogger logger = AppLogger.get();
					String tag = ConstraintProxyUpdateReceiver.a;
					String format = String.format("Updating proxies: BatteryNotLowProxy enabled (%s), BatteryChargingProxy enabled (%s), StorageNotLowProxy (%s), NetworkStateProxy enabled (%s)", booleanExtra, booleanExtra2, booleanExtra3, booleanExtra4);
					logger.log(tag, format);
					// target is the Context used to enable or disable each component, and extra is
					// the receiver's pending result.
					ComponentEnabler.setEnabled((Context) this.target, ConstraintProxy$BatteryNotLowProxy.class, booleanExtra);
					ComponentEnabler.setEnabled((Context) this.target, ConstraintProxy$BatteryChargingProxy.class, booleanExtra2);
					ComponentEnabler.setEnabled((Context) this.target, ConstraintProxy$StorageNotLowProxy.class, booleanExtra3);
					ComponentEnabler.setEnabled((Context) this.target, ConstraintProxy$NetworkStateProxy.class, booleanExtra4);
				} finally {
					((BroadcastReceiver.PendingResult) this.extra).finish();
				}

				return;
			case 2:
				try {
					Uri.Builder builder = new Uri.Builder();
					// For a data value of "all", the built request asks for adwall/categories.json
					// with the query visibility=all over https.
					builder.scheme("https").authority("adscendmedia.com").appendPath("adwall").appendPath("categories.json").appendQueryParameter("visibility", (String) this.data);
					String uri = builder.build().toString();
					ObroroManager obroroManager = (ObroroManager) this.source;
					Log.d(obroroManager.tag, "fetchCategories " + uri);
					HttpsURLConnection cn = (HttpsURLConnection) new URL(uri).openConnection();
					int rc = cn.getResponseCode();
					Log.d(((ObroroManager) this.source).tag, "fetchCategories response code: " + rc);
					// Only a 200 response is parsed. Any other code posts a StatusRunnable
					// carrying that code, and any exception, including a parse failure, posts an
					// ErrorRunnable instead.
					if (rc == HttpURLConnection.HTTP_OK) {
						String body = com.bumptech.glide.d_2.F(cn.getInputStream());
						ObroroManager manager = (ObroroManager) this.source;
						Log.d(manager.tag, body);
						JsonArray jsonArray = JsonParser.parse(body).getAsJsonArray();
						Gson jsonMapper = new Gson();
						List<Category> categories = new ArrayList<>();

						// Each array element is mapped to a Category on its own, so one malformed
						// element throws and sends control to the catch block.
						for(JsonElement e : jsonArray) {
							categories.add(jsonMapper.fromJson(e, Category.class));
						}

						((Handler) this.target).post(new ResultRunnable(this, rc, categories, 6));
					} else {
						Log.d(((ObroroManager) this.source).tag, "Failure in Connecting to Server");
						((Handler) this.target).post(new StatusRunnable(rc, 3, this));
					}
				} catch (Exception err) {
					err.printStackTrace();
					((Handler) this.target).post(new ErrorRunnable(this, 20));
				}

				return;
			default:
				// connection is declared outside the try so the finally block can disconnect it
				// after success, a non-200 response or an exception.
				HttpURLConnection connection = null;
				try {
					connection = (HttpURLConnection) new URL((String) this.data).openConnection();
					// A non-200 response posts nothing, and an exception is only printed, so the
					// Handler gets no callback in either case.
					if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
						try (InputStream in = connection.getInputStream()) {
							// BitmapFactory.decodeStream returns null for data it cannot decode,
							// and that null bitmap is still posted.
							Bitmap bitmap = BitmapFactory.decodeStream(in, null, new BitmapFactory.Options());
							((Handler) this.target).post(new androidx.appcompat.widget.KindTask(12, this, bitmap));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (connection != null) {
						connection.disconnect();
					}
				}

				return;
		}
	}
}
