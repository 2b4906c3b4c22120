/*
 * Bundles many unrelated callback and helper roles into one class, with the role chosen by the int
 * kind that each constructor sets and each role keeping its own objects in the untyped fields
 * primary and secondary. Roles include a map that groups values by key and orders the groups by
 * use (kind 29), and a bitmap strategy built on it (kind 28). Others are server-response handlers
 * for fragments, view holders and dialogs, load and decode callbacks, ViewPager insets handling,
 * EditText helpers and a statement argument binder. The kind 28 strategy holds a kind 29 instance
 * in primary, so obtainBitmap, putBitmap and removeLast route through that instance's acquire,
 * put2 and evictOldest. Methods that cast primary or secondary only work on an instance whose
 * constructor stored objects of those types.
 */
package app.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.WindowInsetsAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import app.ads.AppLovinInitializer;
import app.api.LoginListener;
import app.api.ServerApi;
import app.dispatch.AlertBuilder;
import app.dispatch.TaggedCallbackHandler;
import app.home.OfferViewHolder;
import app.home.TaskViewHolder;
import app.privevo.ui.ActionClickListener3;
import app.privevo.ui.AlertDialogBuilder;
import app.privevo.ui.DelayedRunnable;
import app.privevo.ui.LifecycleEvent;
import app.privevo.ui.MultiTypeAdapter;
import app.privevo.ui.OfferwallDetailsFragment;
import app.ui.navigation.InsetsBuilder;
import app.ui.navigation.SizeStrategy;
import app.ui.navigation.WindowInsetsCompat;
import app.ui.navigation.WindowInsetsHelper;

import com.adscendmedia.sdk.rest.model.Category;
import com.adscendmedia.sdk.rest.model.Transaction;
import com.adscendmedia.sdk.ui.FiltersActivity;
import com.adscendmedia.sdk.ui.OffersActivity;
import com.dorvefen.privevo.DialogActivity2;
import com.dorvefen.privevo.R;

import logging.AppLog;
import net.RequestError;
import pool.ArrayPool;
import pool.BitmapKey;
import pool.BitmapPool;
import pool.BitmapTarget;
import pool.CacheKey;
import pool.LinkedListEntry;
import results.ResultRunnable;
import textfield.EditTextHelper;
import loader.LoadTask;
import attrs.TextAttrs;
import operation.ItemEvent;
import operation.LifecycleConstants;
import operation.ViewEvent;
import insets.InsetsBounds;
import results.PendingResult;
import results.PendingResultHolder;
import room.InvalidationSource;
import eventbus.EventBus;
import stream.pool.BitmapUtils;
import stream.pool.ByteBufferUtils;
import tracking.ViewTracker;
import ui.levels.LevelInfoFragment;
import ui.levels.LevelViewHolder;
import listeners.ApiCallback;
import listeners.ErrorCallback;
import decoder.ImageDecoderCallback;
import decoder.StreamDecoder;
import app.socket.Request;
import app.socket.WebSocketQueue;
import app.socket.WebSocketThread;
import sqlite.StatementBinder;
import offers.OffersCallback;
import fetch.LoadCallback;
import fetch.LoadController;
import fetch.LoadKey;
import app.imagecache.LoadPolicy;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements many interfaces at once; which implemented methods are meaningful depends on kind and
 * on what the chosen constructor put into primary and secondary.
 */
public final class MultiDispatcher implements InvalidationSource, SizeStrategy, LifecycleConstants, ApiCallback, ErrorCallback, LoginListener, ImageDecoderCallback, com.bumptech.glide.load.data.d_2, BitmapTarget {
    public static MultiDispatcher instance;
    /**
     * Role-specific object, for example the key-to-entry HashMap for kind 29, the nested kind 29
     * map for kind 28, or the fragment, adapter or LoadController a callback reports to.
     */
    public Object primary;
    /**
     * Second role-specific object, for example the head sentinel entry for kind 29, the key pool
     * for kind 28, or the view holder, view or stream a callback acts on.
     */
    public Object secondary;
    // Selects which of the merged behaviours this instance performs.
    public int kind;

    public MultiDispatcher(TextView view) {
        this.kind = 2;
        // The getClass call throws NullPointerException when view is null, so a null view is
        // rejected before it is stored.
        view.getClass();
        this.secondary = view;
    }

    public static String formatBitmapInfo(int width, int height, Bitmap.Config config) {
        // Builds the text key for a bitmap from the pieces passed to AppLog.buildFormat followed
        // by the config, so two bitmaps with equal width, height and config give equal keys.
        return AppLog.buildFormat("[", width, "x", height, "], ").append(config).toString();
    }

    /**
     * Returns one value from the least recently acquired group, starting just after the head
     * sentinel and walking forward; groups found empty on the way are unlinked, dropped from the
     * map and have their key offered back, and null comes back once the walk returns to the head.
     */
    public final Object evictOldest() {
        LinkedListEntry linkedListEntry2 = ((LinkedListEntry) this.secondary).next;
        while (true) {
            // Reaching the sentinel again means every group was visited and had no values.
            boolean equals = linkedListEntry2.equals((LinkedListEntry) this.secondary);
            Object obj = null;
            if (equals) {
                return null;
            }
            ArrayList arrayList = linkedListEntry2.values;
            // A group whose values list was never created counts as empty.
            int size = arrayList != null ? arrayList.size() : 0;
            if (size > 0) {
                ArrayList arrayList2 = linkedListEntry2.values;
                // Takes the last value added, so within one group values come back in reverse
                // order of put2.
                obj = arrayList2.remove(size - 1);
            }
            if (obj != null) {
                return obj;
            }
            // Unlinks the empty group; its own next link is left untouched, which is why the walk
            // can still step to it below.
            LinkedListEntry linkedListEntry3 = linkedListEntry2.next;
            linkedListEntry3.prev = linkedListEntry2.prev;
            linkedListEntry2.prev.next = linkedListEntry3;
            Map map = ((Map) this.primary);
            Object obj2 = linkedListEntry2.key;
            map.remove(obj2);
            ((CacheKey) obj2).offer();
            linkedListEntry2 = linkedListEntry2.next;
        }
    }

    public final void setCardPadding(int i, int i2, int i22, int i3) {
        ((CardView) this.primary).d.set(i, i2, i22, i3);
        Object obj = this.primary;
        CardView.a((CardView) obj, i + ((CardView) obj).c.left, i2 + ((CardView) obj).c.top, i22 + ((CardView) obj).c.right, i3 + ((CardView) obj).c.bottom);
    }

    /**
     * Publishes the event to the LiveData first, then forwards it to the bus: a ViewEvent is
     * posted whole, an ItemEvent only with its payload, and any other event type reaches only the
     * LiveData.
     */
    public final void dispatchEvent(LifecycleEvent lifecycleEvent) {
        ((androidx.lifecycle.MutableLiveData) this.primary).j(lifecycleEvent);
        if (lifecycleEvent instanceof ViewEvent) {
            ((EventBus) this.secondary).post((ViewEvent) lifecycleEvent);
        } else if (lifecycleEvent instanceof ItemEvent) {
            ItemEvent itemEvent = (ItemEvent) lifecycleEvent;
            ((EventBus) this.secondary).postPayload(itemEvent.payload);
        }
    }

    @Override
    public final Bitmap obtainBitmap(int i, int i2, Bitmap.Config config) {
        // The key object comes from the pool and is filled in place, so its three fields must be
        // set before it is used to look up the nested map.
        BitmapKey bitmapKey = ((BitmapPool) this.secondary).get();
        bitmapKey.width = i;
        bitmapKey.height = i2;
        bitmapKey.config = config;
        // Returns null when no pooled bitmap has this exact width, height and config.
        return (Bitmap) ((MultiDispatcher) this.primary).acquire(bitmapKey);
    }

    @Override
    public final void putBitmap(Bitmap bitmap) {
        BitmapPool bitmapPool = ((BitmapPool) this.secondary);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap.Config config = bitmap.getConfig();
        // A pooled key is filled with the bitmap's own size and config, so a later obtainBitmap
        // with the same three values finds this bitmap.
        BitmapKey bitmapKey = bitmapPool.get();
        bitmapKey.width = width;
        bitmapKey.height = height;
        bitmapKey.config = config;
        ((MultiDispatcher) this.primary).put2(bitmapKey, bitmap);
    }

    @Override
    public final String createKey(int i, int i2, Bitmap.Config config) {
        return formatBitmapInfo(i, i2, config);
    }

    @Override
    public final void d(Exception exc) {
        LoadController loadController = (LoadController) this.primary;
        LoadTask loadTask = (LoadTask) this.secondary;
        LoadTask loadTask2 = loadController.currentTask;
        // Identity comparison: a failure from an older task that has since been replaced is
        // dropped without any callback.
        boolean z = loadTask2 != null && loadTask2 == loadTask;
        if (z) {
            LoadController loadController2 = ((LoadController) this.primary);
            LoadTask loadTask3 = (LoadTask) this.secondary;
            LoadCallback loadCallback2 = loadController2.callback;
            LoadKey loadKey = loadController2.loadKey;
            com.bumptech.glide.load.data.e_2 e_2Var = loadTask3.fetcher;
            // Reports the load key, the exception, the task's fetcher and the fetcher's e() value
            // in one call.
            loadCallback2.onLoadFailed(loadKey, exc, e_2Var, e_2Var.e());
        }
    }

    @Override
    public final String getName() {
        return (String) this.secondary;
    }

    @Override
    public final void onError2(RequestError requestError) {
        switch (this.kind) {
            case 20:
                new ServerApi(2);
                // The error text goes to the server report before any UI work, so it is sent even
                // when the fragment is no longer visible.
                ServerApi.sendErrorReport(requestError.getMessage());
                // The toast and showContent run only while the fragment is visible, since its
                // activity may already be gone.
                if (((OfferwallDetailsFragment) this.primary).isVisible()) {
                    Toast.makeText(((OfferwallDetailsFragment) this.primary).getActivity(), "No response from server, please try again later", Toast.LENGTH_SHORT).show();
                    ((OfferwallDetailsFragment) this.primary).showContent();
                    return;
                }
                return;
            case 21:
                return;
            case 22:
                ((TaskViewHolder) this.secondary).progressBar.setVisibility(View.GONE);
                ((TaskViewHolder) this.secondary).claimButton.setVisibility(View.VISIBLE);
                return;
            default:
                MultiTypeAdapter multiTypeAdapter2 = (MultiTypeAdapter) this.primary;
                LevelViewHolder levelViewHolder2 = (LevelViewHolder) this.secondary;
                multiTypeAdapter2.getClass();
                // State 0 is the same state used when a level response carries an error or cannot
                // be parsed.
                MultiTypeAdapter.showStateVisibility(levelViewHolder2, 0);
                return;
        }
    }

    @Override
    public final void g(Object obj) {
        LoadController loadController = (LoadController) this.primary;
        LoadTask loadTask = (LoadTask) this.secondary;
        LoadTask loadTask2 = loadController.currentTask;
        boolean z = loadTask2 != null && loadTask2 == loadTask;
        if (z) {
            LoadController loadController2 = ((LoadController) this.primary);
            LoadTask loadTask3 = (LoadTask) this.secondary;
            LoadPolicy loadPolicy = loadController2.options.policy;
            // Data goes straight to onDataFetched when it is null or when the load policy rejects
            // caching for the fetcher's e() value; in all other cases it is kept on the controller
            // and the load is rescheduled.
            if (obj == null || !loadPolicy.shouldCache(loadTask3.fetcher.e())) {
                loadController2.callback.onDataFetched(loadTask3.key, obj, loadTask3.fetcher, loadTask3.fetcher.e(), loadController2.loadKey);
                return;
            }
            // Stored on the controller so the rescheduled step can pick it up; this branch does
            // not call onDataFetched.
            loadController2.result = obj;
            loadController2.callback.reschedule();
        }
    }

    @Override
    public final void onResponse(JSONObject jSONObject) {
        switch (this.kind) {
            case 20:
                try {
                    // Answer codes are read as a string and parsed to int. The default label sits
                    // among the cases, but Java matches listed cases first, so only unlisted codes
                    // reach it, and code 30 leaves the switch with no action.
                    switch (Integer.parseInt(jSONObject.getString("answer"))) {
                        case 30:
                            break;
                        default:
                            ((OfferwallDetailsFragment) this.primary).showContent();
                            Toast.makeText(((OfferwallDetailsFragment) this.primary).getActivity(), "Unknown answer", Toast.LENGTH_SHORT).show();
                            return;
                        case 37:
                            ((OfferwallDetailsFragment) this.primary).showContent();
                            androidx.fragment.app.g0_2 activity = ((OfferwallDetailsFragment) this.primary).getActivity();
                            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                            builder.setTitle("VPN/Proxy detected");
                            builder.setMessage("It appears that you are currently using a VPN/Proxy. In order to continue, please close your VPN/Proxy connection.");
                            builder.setPositiveButton("OK", new ActionClickListener3(builder, 3));
                            builder.show();
                            return;
                        case 38:
                            AlertBuilder alertBuilder = (AlertBuilder) this.secondary;
                            // Answer 38 hands this dispatcher and the alert builder to a
                            // DelayedRunnable on a new thread, so whatever it waits for does not
                            // block the calling thread.
                            DelayedRunnable delayedRunnable = new DelayedRunnable(this, alertBuilder, 0);
                            new Thread(delayedRunnable).start();
                            return;
                        case 39:
                            ((OfferwallDetailsFragment) this.primary).openOffer((AlertBuilder) this.secondary, jSONObject.getString("key"), jSONObject.optString("extra"));
                            return;
                        case 40:
                            ((OfferwallDetailsFragment) this.primary).showContent();
                            androidx.fragment.app.g0_2 activity_ = ((OfferwallDetailsFragment) this.primary).getActivity();
                            AlertDialogBuilder builder_ = new AlertDialogBuilder(activity_);
                            builder_.setTitle("Limit reached");
                            builder_.setMessage("You have reached your daily limit to perform offers from this offerwall.");
                            builder_.setPositiveButton("OK", new ActionClickListener3(builder_, 2));
                            builder_.show();
                            return;
                        case 44:
                            ((OfferwallDetailsFragment) this.primary).showContent();
                            androidx.fragment.app.g0_2 activity_1 = ((OfferwallDetailsFragment) this.primary).getActivity();
                            AlertDialogBuilder builder_1 = new AlertDialogBuilder(activity_1);
                            builder_1.setTitle("Offers not available");
                            builder_1.setMessage("Right now the offers are not available, please try again later.");
                            builder_1.setPositiveButton("OK", new ActionClickListener3(builder_1, 5));
                            builder_1.show();
                            return;
                        case 45:
                            ((OfferwallDetailsFragment) this.primary).showContent();
                            androidx.fragment.app.g0_2 activity_2 = ((OfferwallDetailsFragment) this.primary).getActivity();
                            AlertDialogBuilder builder_2 = new AlertDialogBuilder(activity_2);
                            builder_2.setTitle("Information");
                            // The dialog text for answer 45 comes from the reply itself, so a
                            // reply without unlockMessage goes to the catch block instead of
                            // showing a dialog.
                            builder_2.setMessage(jSONObject.getString("unlockMessage"));
                            builder_2.setPositiveButton("OK", new ActionClickListener3(builder_2, 4));
                            builder_2.show();
                            return;
                    }
                    return;
                } catch (JSONException jSONException) {
                    new ServerApi(2);
                    ServerApi.sendErrorReport(jSONException.getMessage());
                    ((OfferwallDetailsFragment) this.primary).showContent();
                    Toast.makeText(((OfferwallDetailsFragment) this.primary).getActivity(), "Internal error", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 21:
                try {
                    ((AlertDialogBuilder) this.secondary).setTitle(jSONObject.getString("t"));
                    ((AlertDialogBuilder) this.secondary).setMessage(jSONObject.getString("d"));
                    return;
                } catch (JSONException jSONException) {
                    return;
                }
            case 22:
                try {
                    // A reply carrying "err" shows that text in a dialog and restores the claim
                    // button so the user can try again.
                    if (jSONObject.has("err")) {
                        androidx.fragment.app.g0_2 activity = ((OfferViewHolder) ((MultiTypeAdapter) this.primary).host).fragment.getActivity();
                        AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                        builder.setMessage(jSONObject.getString("err"));
                        builder.show();
                        ((TaskViewHolder) this.secondary).progressBar.setVisibility(View.GONE);
                        ((TaskViewHolder) this.secondary).claimButton.setVisibility(View.VISIBLE);
                    } else {
                        // to_main_balance counts only when it parses to 1; a missing field
                        // defaults to "0", so the balance is left alone.
                        boolean to_main_balance = Integer.parseInt(jSONObject.optString("to_main_balance", "0")) == 1;
                        if (to_main_balance) {
                            ((OfferViewHolder) ((MultiTypeAdapter) this.primary).host).fragment.lastTimestamp += (long) jSONObject.getInt("reward");
                            ((OfferViewHolder) ((MultiTypeAdapter) this.primary).host).fragment.headerView.setHeaderBalance(((OfferViewHolder) ((MultiTypeAdapter) this.primary).host).fragment.lastTimestamp);
                        }
                        ((TaskViewHolder) this.secondary).progressBar.setVisibility(View.GONE);
                        ((TaskViewHolder) this.secondary).completedIcon.setVisibility(View.VISIBLE);
                    }
                    // Success ends with the progress bar hidden and the completed icon shown,
                    // while an error or parse failure shows the claim button instead.
                    return;
                } catch (JSONException jSONException) {
                    ((TaskViewHolder) this.secondary).progressBar.setVisibility(View.GONE);
                    ((TaskViewHolder) this.secondary).claimButton.setVisibility(View.VISIBLE);
                    return;
                }
            default:
                try {
                    // For the level role, an "err" reply shows the text and resets the holder to
                    // state 0, a reply without it moves the holder to state 2, and a parse failure
                    // also resets to 0.
                    if (jSONObject.has("err")) {
                        androidx.fragment.app.g0_2 activity = ((LevelInfoFragment) ((MultiTypeAdapter) this.primary).host).getActivity();
                        AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                        builder.setMessage(jSONObject.getString("err"));
                        builder.show();
                        MultiTypeAdapter multiTypeAdapter2 = (MultiTypeAdapter) this.primary;
                        LevelViewHolder levelViewHolder2 = (LevelViewHolder) this.secondary;
                        multiTypeAdapter2.getClass();
                        MultiTypeAdapter.showStateVisibility(levelViewHolder2, 0);
                    } else {
                        MultiTypeAdapter multiTypeAdapter2 = (MultiTypeAdapter) this.primary;
                        LevelViewHolder levelViewHolder2 = (LevelViewHolder) this.secondary;
                        multiTypeAdapter2.getClass();
                        MultiTypeAdapter.showStateVisibility(levelViewHolder2, 2);
                    }
                    return;
                } catch (JSONException jSONException) {
                    MultiTypeAdapter multiTypeAdapter2 = (MultiTypeAdapter) this.primary;
                    LevelViewHolder levelViewHolder2 = (LevelViewHolder) this.secondary;
                    multiTypeAdapter2.getClass();
                    MultiTypeAdapter.showStateVisibility(levelViewHolder2, 0);
                    return;
                }
        }
    }

    @Override
    public final int getBitmapSize(Bitmap bitmap) {
        // Size in bytes is computed by BitmapUtils from the bitmap; this method adds nothing of
        // its own.
        return BitmapUtils.getByteSize(bitmap);
    }

    @Override
    public final void onSuccess(int i, Object obj) {
        switch (this.kind) {
            case 14:
                // Status 204 means no content, so the callback gets an empty list without reading
                // preferences.
                if (i == 204) {
                    Log.d("ObroroMediaWrapper", "204 Received, Offers Complete");
                    ((OffersCallback) this.secondary).onOffersLoaded(new ArrayList());
                    return;
                } else {
                    Log.d("ObroroMediaWrapper", "200 Ok Received, Completed offers");
                    ArrayList arrayList2 = (ArrayList) obj;
                    ArrayList arrayList = new ArrayList();
                    if (obj != null) {
                        // Transaction IDs already seen are stored as one comma-separated string
                        // under "Transaction"; any exception while reading leaves it as the empty
                        // string.
                        SharedPreferences ObroroMediaSDK = ((Context) this.primary).getSharedPreferences("ObroroMediaSDK", 0);
                        String str = "";
                        try {
                            str = ObroroMediaSDK.getString("Transaction", "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Splitting an empty string gives one empty element, but that array is
                        // only consulted when the stored string is non-empty.
                        String[] split = str.split(",");
                        for (Transaction transaction : (ArrayList<Transaction>) arrayList2) {
                            HashMap hashMap = new HashMap();
                            // With nothing stored, each transaction whose notification is 0 is
                            // added. With IDs stored, it must also match none of them, ignoring
                            // case. For example stored "a1,b2" with a1 and c3 at notification 0
                            // and d4 at 1 yields only c3.
                            if (str.isEmpty() && transaction.notification == 0) {
                                hashMap.put("CurrencyAdjustment", transaction.getCurrencyAdjustment());
                                hashMap.put("OfferName", transaction.getOfferName());
                                hashMap.put("TransactionID ", transaction.transactionId);
                                arrayList.add(hashMap);
                            } else if (!str.isEmpty()) {
                                String[] strArr = split;
                                boolean flag2 = false;
                                int lenth = strArr.length;
                                // Stops at the first matching ID, so flag2 ends true only when
                                // some stored ID equals this transaction's ID.
                                for (int i2 = 0; ; i2++) {
                                    if (i2 >= lenth) {
                                        break;
                                    }
                                    String str2 = strArr[i2];
                                    if (str2.equalsIgnoreCase(transaction.transactionId)) {
                                        flag2 = true;
                                        break;
                                    }
                                    flag2 = false;
                                }
                                if (!flag2 && transaction.notification == 0) {
                                    hashMap.put("CurrencyAdjustment", transaction.getCurrencyAdjustment());
                                    hashMap.put("OfferName", transaction.getOfferName());
                                    hashMap.put("TransactionID ", transaction.transactionId);
                                    arrayList.add(hashMap);
                                }
                            }
                        }
                        // When IDs were stored, the whole ObroroMediaSDK preferences file is
                        // cleared, not only "Transaction". commit writes it synchronously.
                        if (!str.isEmpty()) {
                            SharedPreferences.Editor editor = ((Context) this.primary).getSharedPreferences("ObroroMediaSDK", 0).edit();
                            editor.clear();
                            editor.commit();
                        }
                    }
                    ((OffersCallback) this.secondary).onOffersLoaded(arrayList);
                    return;
                }
            default:
                // The result is kept in the static OffersActivity.E before k is called, so it
                // stays reachable after this call returns.
                OffersActivity.E = (List) obj;
                ((FiltersActivity) this.primary).k(OffersActivity.E, (Category) this.secondary);
                return;
        }
    }

    @Override
    public final void onFailure2(String str) {
        switch (this.kind) {
            case 20:
                ((OfferwallDetailsFragment) this.primary).showContent();
                Toast.makeText(((OfferwallDetailsFragment) this.primary).getActivity(), "Error: " + str, Toast.LENGTH_SHORT).show();
                return;
            case 21:
                return;
            case 22:
                ((TaskViewHolder) this.secondary).progressBar.setVisibility(View.GONE);
                ((TaskViewHolder) this.secondary).claimButton.setVisibility(View.VISIBLE);
                return;
            default:
                MultiTypeAdapter multiTypeAdapter2 = (MultiTypeAdapter) this.primary;
                LevelViewHolder levelViewHolder2 = (LevelViewHolder) this.secondary;
                multiTypeAdapter2.getClass();
                MultiTypeAdapter.showStateVisibility(levelViewHolder2, 0);
                return;
        }
    }

    @Override
    public final int decode(StreamDecoder streamDecoder) throws IOException {
        switch (this.kind) {
            case 24:
                try {
                    return streamDecoder.readBuffer((ByteBuffer) this.secondary, (ArrayPool) this.primary);
                } finally {
                    // Rewinding in finally puts the buffer back at its start whether the read
                    // succeeds or throws, so the same buffer can be read again.
                    ByteBufferUtils.rewind((ByteBuffer) this.secondary);
                }
            default:
                try {
                    return streamDecoder.readStream((InputStream) this.secondary, (ArrayPool) this.primary);
                } finally {
                    ((InputStream) this.secondary).reset();
                }
        }
    }

    @Override
    public final String getBitmapKey(Bitmap bitmap) {
        return formatBitmapInfo(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
    }

    @Override
    public final void onImageLoaded(Bitmap bitmap) {
        ((ImageView) this.secondary).setImageBitmap(bitmap);
        ((ImageView) this.secondary).requestLayout();
    }

    public MultiDispatcher(String message) {
        // Creates a kind 11 instance whose secondary holds the message, which getName returns;
        // primary stays null.
        this(11, message, null);
    }

    /**
     * Creates a socket request, registers a ResponseListener for this dispatcher on its queue,
     * drains anything already queued and then starts the socket thread.
     */
    public final void connectSocket() {
        try {
            // Keeps the IOException handler valid for the compiler.
            if (false) {
                throw (IOException) null;
            }
            Request request = new androidx.emoji2.text.WebSocketFactory().createSocket("https://game-server.example/game_ws");
            // Kept in secondary so later code on this instance can reach the request.
            secondary = request;

            ResponseListener listener = new ResponseListener(this);

            WebSocketQueue queue = request.queue;
            // Adding the listener and setting changed happen together under the lock on the
            // listener list, so readers holding the same lock see both updates.
            synchronized (queue.listeners) {
                queue.listeners.add(listener);
                queue.changed = true;
            }

            Request r = ((Request) secondary);
            Thread thread = new WebSocketThread(r, 0);
            WebSocketQueue currentQueue = r.queue;
            if (currentQueue != null) {
                // Queued work is drained before the thread starts; the listener is already
                // registered by then.
                currentQueue.drain();
            }

            thread.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(int i, String str) {
        switch (this.kind) {
            case 14:
                AppLog.logWithCode("response code of getCompletedTransactions ", i, "ObroroMediaWrapper");
                ((OffersCallback) this.secondary).onFailure();
                return;
            default:
                Log.d(((FiltersActivity) this.primary).a, "Failed fetchCategories ");
                FiltersActivity filtersActivity = (FiltersActivity) this.primary;
                AlertBuilder builder = new AlertBuilder(filtersActivity);
                builder.setTitle(R.string.check_internet);
                builder.setMessage(R.string.no_connection);
                builder.setPositiveButton(R.string.ok, new androidx.biometric.ErrorDialogOkListener(filtersActivity, 3));
                Dialog create = builder.create();
                // The dialog is shown only while the activity is not finishing, since Android
                // cannot show a dialog for a window that is going away.
                if (!filtersActivity.isFinishing()) {
                    create.show();
                    return;
                }
                return;
        }

    }

    public MultiDispatcher(String str, RequestError requestError) {
        // Creates a kind 17 instance with the string in secondary and the error in primary.
        this(17, str, requestError);
    }

    /**
     * Finds or creates the group for the key, moves it next to the head on its prev side so it is
     * the last one evictOldest reaches, and then removes and returns one value from it.
     */
    public final Object acquire(CacheKey cacheKey) {
        LinkedListEntry linkedListEntry2 = (LinkedListEntry) ((Map) this.primary).get(cacheKey);
        if (linkedListEntry2 == null) {
            linkedListEntry2 = new LinkedListEntry(cacheKey);
            ((Map) this.primary).put(cacheKey, linkedListEntry2);
        } else {
            // When the group already exists it keeps its own equal key, so the key passed in is
            // handed back through offer.
            cacheKey.offer();
        }
        LinkedListEntry linkedListEntry4 = linkedListEntry2.next;
        linkedListEntry4.prev = linkedListEntry2.prev;
        linkedListEntry2.prev.next = linkedListEntry4;
        // Relinks the group just before the sentinel. evictOldest starts from the sentinel's next
        // side, so recently acquired groups are evicted last.
        LinkedListEntry linkedListEntry5 = (LinkedListEntry) this.secondary;
        linkedListEntry2.next = linkedListEntry5;
        linkedListEntry2.prev = linkedListEntry5.prev;
        linkedListEntry5.prev = linkedListEntry2;
        linkedListEntry2.prev.next = linkedListEntry2;
        ArrayList arrayList = linkedListEntry2.values;
        // A group created here has no values list yet, so acquire returns null but the empty group
        // stays linked until evictOldest removes it.
        int size = arrayList != null ? arrayList.size() : 0;
        Object obj = null;
        if (size > 0) {
            ArrayList arrayList2 = linkedListEntry2.values;
            // Removes the value, so a returned bitmap is no longer held by the map.
            obj = arrayList2.remove(size - 1);
        }
        return obj;
    }

    public MultiDispatcher(EditText view) {
        // Kind 1 wraps an EditText; the helper in primary supplies the delegate used by the
        // key-listener, attribute and input-connection methods.
        this.kind = 1;
        this.secondary = view;
        this.primary = new EditTextHelper(view);
    }

    public final File getVolleyCacheDir() {
        // The volley directory under the app cache directory is created lazily on first call and
        // kept in secondary for later calls.
        if (((File) this.secondary) == null) {
            this.secondary = new File(((Context) this.primary).getCacheDir(), "volley");
        }
        return (File) this.secondary;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 7:
                // Lower bound is kept in secondary and upper in primary, matching the
                // WindowInsetsAnimation.Bounds constructor.
                return "Bounds{lower=" + ((InsetsBounds) this.secondary) + " upper=" + ((InsetsBounds) this.primary) + "}";
            case 28:
                return "AttributeStrategy:\n  " + ((MultiDispatcher) this.primary);
            case 29:
                StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
                // Walks from the sentinel's prev side back to it, so groups print from most
                // recently acquired to least; each shows its key and value count.
                LinkedListEntry linkedListEntry = ((LinkedListEntry) this.secondary).prev;
                boolean z = false;
                while (!linkedListEntry.equals((LinkedListEntry) this.secondary)) {
                    z = true;
                    sb.append('{');
                    sb.append(linkedListEntry.key);
                    sb.append(':');
                    ArrayList arrayList = linkedListEntry.values;
                    sb.append(arrayList != null ? arrayList.size() : 0);
                    sb.append("}, ");
                    linkedListEntry = linkedListEntry.prev;
                }
                if (z) {
                    // Drops the trailing ", " after the last group; for two groups this gives
                    // "GroupedLinkedMap( {k1:2}, {k2:0} )", and an empty map prints with nothing
                    // between the parentheses.
                    sb.delete(sb.length() - 2, sb.length());
                }
                return sb.append(" )").toString();
            default:
                return super.toString();
        }
    }

    @Override
    public final Bitmap removeLast() {
        // Takes from the group evictOldest reaches first, or returns null when no group holds a
        // bitmap.
        return (Bitmap) ((MultiDispatcher) this.primary).evictOldest();
    }

    public final KeyListener wrapKeyListener(KeyListener keyListener) {
        // A NumberKeyListener is returned unchanged; any other listener is wrapped by the helper's
        // delegate.
        return !(keyListener instanceof NumberKeyListener) ? ((EditTextHelper) this.primary).delegate.wrap(keyListener) : keyListener;
    }

    public final void applyAttributes(AttributeSet attributeSet, int i) {
        // Reads index 14 of TextAttrs.ATTRS with the given default style attribute; when the
        // attribute is absent the key listener stays enabled.
        TypedArray obtainStyledAttributes = ((EditText) this.secondary).getContext().obtainStyledAttributes(attributeSet, TextAttrs.ATTRS, i, 0);
        boolean z = true;
        try {
            if (obtainStyledAttributes.hasValue(14)) {
                z = obtainStyledAttributes.getBoolean(14, true);
            }
        } finally {
            // The TypedArray is recycled in finally so it goes back to the framework even if
            // reading throws.
            obtainStyledAttributes.recycle();
        }
        ((EditTextHelper) this.primary).delegate.setKeyListenerEnabled(z);
    }

    public final InputConnection onCreateInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        EditTextHelper helper = (EditTextHelper) this.primary;
        // A null connection passes through as null; only a real connection is handed to the
        // delegate.
        return inputConnection == null ? null : helper.delegate.onCreateInput(inputConnection, editorInfo);
    }

    public MultiDispatcher(WindowInsetsAnimation.Bounds bounds) {
        // Converts both platform bounds into InsetsBounds when constructed, so toString and later
        // readers use the converted values.
        this.kind = 7;
        this.secondary = InsetsBounds.fromPlatform(bounds.getLowerBound());
        this.primary = InsetsBounds.fromPlatform(bounds.getUpperBound());
    }

    @Override
    public final WindowInsetsCompat applyInsets(View view2, WindowInsetsCompat windowInsetsCompat) {
        WindowInsetsCompat i = WindowInsetsHelper.applyToView(view2, windowInsetsCompat);
        // When the pager's own handling consumed the insets, children are not visited.
        if (i.impl.isConsumed()) {
            return i;
        }
        // The Rect in secondary is reused on each call and fully overwritten here, so it holds no
        // values from earlier calls.
        Rect rect = (Rect) this.secondary;
        rect.left = i.left();
        rect.top = i.top();
        rect.right = i.right();
        rect.bottom = i.bottom();
        int childCount = ((ViewPager) this.primary).getChildCount();
        for (int i2 = 0; i2 < childCount; i2++) {
            // Each child gets the pager's resulting insets. For example pager top 50 with children
            // returning top 0 and 50 gives top 0.
            WindowInsetsCompat b = WindowInsetsHelper.dispatchToChild(((ViewPager) this.primary).getChildAt(i2), i);
            rect.left = Math.min(b.left(), rect.left);
            rect.top = Math.min(b.top(), rect.top);
            rect.right = Math.min(b.right(), rect.right);
            rect.bottom = Math.min(b.bottom(), rect.bottom);
        }
        int i3 = rect.left;
        int i4 = rect.top;
        int i5 = rect.right;
        int i6 = rect.bottom;
        // Builds new insets from the pager's result with the four minimum values set, leaving the
        // input object unchanged.
        TaggedCallbackHandler builder = new TaggedCallbackHandler(i);
        ((InsetsBuilder) builder.delegate).setInsets(InsetsBounds.of(i3, i4, i5, i6));
        return builder.getInsets();
    }

    public MultiDispatcher(int i, int i2) {
        // Kind 5 pairs integer values in secondary with positions in primary; two values get
        // positions 0 and 1.
        this.kind = 5;
        this.secondary = new int[]{i, i2};
        this.primary = new float[]{0.0f, 1.0f};
    }

    @Override
    public final void addObserver(StatementBinder statement) {
        Object[] objArr = (Object[]) this.primary;
        if (objArr != null) {
            int length = objArr.length;
            int i = 0;
            while (i < length) {
                Object obj = objArr[i];
                // Index is incremented before binding, so statement parameters are 1-based: {"x",
                // 5, null} binds a string at 1, the long 5 at 2 and null at 3.
                i++;
                if (obj == null) {
                    statement.bindNull(i);
                } else if (obj instanceof byte[]) {
                    statement.bindBlob(i, (byte[]) obj);
                } else if (obj instanceof Float) {
                    // A Float is widened to double, and Integer, Short and Byte are all widened to
                    // long, so only the double and long binders are used for numbers.
                    statement.bindDouble(i, ((Float) obj).floatValue());
                } else if (obj instanceof Double) {
                    statement.bindDouble(i, (Double) obj);
                } else if (obj instanceof Long) {
                    statement.bindLong(i, (Long) obj);
                } else if (obj instanceof Integer) {
                    statement.bindLong(i, ((Integer) obj).intValue());
                } else if (obj instanceof Short) {
                    statement.bindLong(i, ((Short) obj).shortValue());
                } else if (obj instanceof Byte) {
                    statement.bindLong(i, ((Byte) obj).byteValue());
                } else if (obj instanceof String) {
                    statement.bindString(i, (String) obj);
                } else if (obj instanceof Boolean) {
                    // Booleans are stored as 1 or 0 in a long column.
                    statement.bindLong(i, ((Boolean) obj).booleanValue() ? 1L : 0L);
                } else {
                    // Any other type stops binding here with an exception; parameters before it
                    // have already been bound.
                    throw new IllegalArgumentException("Cannot bind " + obj + " at index " + i + " Supported types: null, byte[], float, double, long, int, short, byte, string");
                }
            }
        }
    }

    public final void dispatchResult(PendingResult pendingResult) {
        // Code 0 means success and posts the result data; any other code posts a runnable carrying
        // that code instead. Both go through the Handler in primary, so the callback runs on that
        // handler's thread.
        if (pendingResult.code == 0) {
            ((Handler) this.primary).post(new PendingResultHolder(this, (TaggedCallbackHandler) this.secondary, pendingResult.data, 0));
        } else {
            ((Handler) this.primary).post(new ResultRunnable(this, (TaggedCallbackHandler) this.secondary, pendingResult.code, 2));
        }
    }

    /**
     * Adds a value to the key's group; a new group is linked just after the sentinel, at the end
     * evictOldest reaches first, while an existing group keeps its place.
     */
    public final void put2(CacheKey cacheKey, Object obj) {
        LinkedListEntry linkedListEntry2 = (LinkedListEntry) ((Map) this.primary).get(cacheKey);
        if (linkedListEntry2 == null) {
            linkedListEntry2 = new LinkedListEntry(cacheKey);
            LinkedListEntry linkedListEntry4 = linkedListEntry2.next;
            linkedListEntry4.prev = linkedListEntry2.prev;
            linkedListEntry2.prev.next = linkedListEntry4;
            LinkedListEntry linkedListEntry5 = (LinkedListEntry) this.secondary;
            linkedListEntry2.next = linkedListEntry5.next;
            linkedListEntry2.prev = linkedListEntry5;
            linkedListEntry5.next = linkedListEntry2;
            linkedListEntry2.next.prev = linkedListEntry2;
            ((Map) this.primary).put(cacheKey, linkedListEntry2);
        } else {
            // Existing group already holds an equal key, so the passed one is offered back instead
            // of stored.
            cacheKey.offer();
        }
        // The values list is created on first put, which is why readers treat a null list as size
        // 0.
        if (linkedListEntry2.values == null) {
            linkedListEntry2.values = new ArrayList();
        }
        linkedListEntry2.values.add(obj);
    }

    public MultiDispatcher(int i, int i2, int i3) {
        this.kind = 5;
        this.secondary = new int[]{i, i2, i3};
        // Three values get evenly spaced positions 0, 0.5 and 1.
        this.primary = new float[]{0.0f, 0.5f, 1.0f};
    }

    public MultiDispatcher(int i) {
        this.kind = i;
        // Kind 13 sets up LiveData and an EventBus and publishes the create event at once; kind 29
        // sets up an empty group map, kind 28 a key pool with a nested kind 29 map, and any other
        // kind gets LiveData and opens the socket.
        if (i == 13) {
            this.primary = new androidx.lifecycle.MutableLiveData();
            this.secondary = new EventBus();
            dispatchEvent(LifecycleConstants.CREATE_EVENT);
        } else if (i != 28) {
            if (i != 29) {
                this.primary = new androidx.lifecycle.MutableLiveData();
                connectSocket();
                return;
            }
            // Sentinel entry with a null key marks both ends of the circular group list.
            this.secondary = new LinkedListEntry(null);
            this.primary = new HashMap();
        } else {
            this.secondary = new BitmapPool(0);
            this.primary = new MultiDispatcher(29);
        }
    }

    public MultiDispatcher(int i, Object obj, Object obj2) {
        // Stores the first object in secondary and the second in primary, the reverse of the
        // (Object, Object, int) constructor.
        this.kind = i;
        this.secondary = obj;
        this.primary = obj2;
    }

    public MultiDispatcher(ArrayList arrayList, ArrayList arrayList2) {
        this.kind = 5;
        // Sizes come from the first list, so the second list needs at least as many elements, and
        // each element is unboxed as it is copied.
        int size = arrayList.size();
        this.secondary = new int[size];
        this.primary = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) this.secondary)[i] = ((Integer) arrayList.get(i)).intValue();
            ((float[]) this.primary)[i] = ((Float) arrayList2.get(i)).floatValue();
        }
    }

    public MultiDispatcher(Object obj, Object obj2, int i) {
        this.kind = i;
        // Stores the first object in primary and the second in secondary, the reverse of the (int,
        // Object, Object) constructor.
        this.primary = obj;
        this.secondary = obj2;
    }

    public MultiDispatcher(ViewTracker viewTracker) {
        this.kind = 10;
        // Identity-based set, so views are tracked by reference and not by equals.
        this.secondary = Collections.newSetFromMap(new IdentityHashMap());
        this.primary = viewTracker;
    }

    public MultiDispatcher(ViewPager viewPager) {
        this.kind = 12;
        this.primary = viewPager;
        // Rect reused by applyInsets to collect the minimum insets.
        this.secondary = new Rect();
    }

    public MultiDispatcher(DialogActivity2 activity, AppLovinInitializer initializer) {
        this.kind = 19;
        this.primary = activity;
        this.secondary = initializer;
    }

    public MultiDispatcher(CardView cardView) {
        this.kind = 4;
        // Only primary is set; secondary stays null for the card padding role.
        this.primary = cardView;
    }

    public MultiDispatcher(Context context) {
        this.kind = 18;
        this.primary = context;
        // Secondary starts null so getVolleyCacheDir builds the directory on first use.
        this.secondary = null;
    }
}
