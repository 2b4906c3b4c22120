/*
 * Routes each broadcast by the integer type fixed at construction, casting the shared target field
 * to the class that branch expects and calling into it. Types 0 to 2 forward to sync and
 * constraint trackers, 3 and 4 react to named actions on the main activity and the settings
 * fragment, 5 hands work to an executor, 6 and 7 react to connectivity and airplane-mode changes,
 * and any other type posts counts to an activity's UI thread. registerConnectivityReceiver pairs
 * with type 6: it must be called first, and the type 6 branch later unregisters the receiver and
 * clears target.
 */
package app.dispatch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.dorvefen.privevo.MainActivity;
import com.dorvefen.privevo.OfferwallsFragment;
import com.dorvefen.privevo.R;
import com.dorvefen.privevo.SettingsFragment;
import com.bumptech.glide.manager.s_2;
import com.bumptech.glide.manager.t_2;
import com.google.firebase.messaging.w;

import app.api.ApiRequest;
import app.backend.ProgressUpdater;
import app.compat.SnackbarBuilder;
import work.constraints2.BroadcastConstraintTracker;
import work.constraints2.NetworkStatusTracker;
import app.logging.AppLogger;
import network.ConnectivityLog;
import network.ConnectivityService;
import app.privevo.ui.PlaytimeListener;
import app.privevo.ui.PreferencesStore;
import app.privevo.ui.AlertDialogBuilder;
import logging.AppLog;

import io.privonor.sdk.internal.PrivonorActivity;

/**
 * Broadcast receiver that handles each broadcast according to the type it was created with.
 */
public final class SwitchingBroadcastReceiver extends BroadcastReceiver {


    /**
     * Selects the branch taken in onReceive and cannot change, whereas target stays mutable
     * because type 6 sets it to null.
     */
    public final int type;
    /**
     * Its runtime class must match the cast made by the branch for type, or onReceive throws
     * ClassCastException.
     */
    public Object target;

    public SwitchingBroadcastReceiver(Object target, int type) {
        this.type = type;
        this.target= target;
    }

    /**
     * Registers through the context returned by the w target's a(), so it only fits a receiver
     * built with a w target; the type 6 branch is the one that later unregisters it.
     */
    public void registerConnectivityReceiver() {
        // Logs the registration only when debug logging is enabled for the FirebaseMessaging tag.
        boolean isDebug = Log.isLoggable("FirebaseMessaging", Log.DEBUG)
                || (Build.VERSION.SDK_INT == Build.VERSION_CODES.M &&
                Log.isLoggable("FirebaseMessaging", Log.DEBUG));
        if (isDebug) {
            Log.d("FirebaseMessaging", "Connectivity change received registered");
        }
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        ((w) target).a().registerReceiver(this, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent2) {
        switch(type){
            case 0:
                ((SyncHandler)target).onChange();
                break;
            case 1:
                if (intent2 != null) {
                    ((BroadcastConstraintTracker) target).onReceive(intent2);
                }
                break;
            case 2:
                // The action must be exactly the connectivity action; the tracker then recomputes
                // its state with getCurrentState and stores it through setState.
                if (intent2 != null && intent2.getAction() != null && intent2.getAction().equals(
                        ConnectivityManager.CONNECTIVITY_ACTION)) {
                    AppLogger.get().log(NetworkStatusTracker.TAG, "Network broadcast received");
                    ((NetworkStatusTracker) target).setState(((NetworkStatusTracker) target).getCurrentState());
                }
                break;
            case 3: {
                String action = intent2.getAction();
                if (action != null) {
                    switch (action) {
                        // Both actions cache the msg extra on the activity and show the
                        // notification button; only promocode also turns on the promo menu.
                        case "eventname":
                        case "promocode":
                            ((MainActivity)target).cachedText = intent2.getStringExtra("msg");
                            ((MainActivity)target).notificationButton.setVisibility(View.VISIBLE);
                            if(intent2.getAction().equals("promocode")) {
                                PreferencesStore prefs = PreferencesStore.getInstance();
                                prefs.putBoolean2("promomenu", true);
                                // Expiry is one day ahead, since 86,400,000 ms is 24 × 3,600,000
                                // ms; a broadcast received at time T stores T + 86400000.
                                prefs.putLong2("promomenu_expire", System.currentTimeMillis() + 86400000L);
                                ((MainActivity)target).showPromoMenu();
                            }
                            break;
                        case "reward":
                            String msg = intent2.getStringExtra("msg");
                            String title = intent2.getStringExtra("title");
                            // A reward without msg shows nothing; a missing title becomes empty so
                            // the snackbar still shows the text.
                            if (msg != null) {
                                if (title == null) title = "";
                                SnackbarBuilder snackbar = SnackbarBuilder.create((MainActivity)target);
                                snackbar.setTitle(title);
                                snackbar.setText(msg);
                                snackbar.enableSwipeToDismiss();
                                // 15000 ms keeps the snackbar up for about 15 seconds unless it is
                                // swiped away.
                                snackbar.setDuration(15000L);
                                snackbar.enableVibration();
                                snackbar.setBackgroundColorRes(R.color.colorAccent);
                                snackbar.show();
                            }
                            break;
                        case "ad_reward":
                            String msg_ar = intent2.getStringExtra("msg");
                            String title_ar = intent2.getStringExtra("title");
                            // nextad defaults to 0 when absent and is passed unchanged to
                            // updateButtonState.
                            int ad_reward_next_enabled_ar = intent2.getIntExtra("nextad", 0);
                            if (msg_ar != null) {
                                if (title_ar == null) title_ar = "";
                                SnackbarBuilder snackbar = SnackbarBuilder.create((MainActivity)target);
                                snackbar.setTitle(title_ar);
                                snackbar.setText(msg_ar);
                                snackbar.enableSwipeToDismiss();
                                snackbar.setDuration(15000L);
                                snackbar.enableVibration();
                                snackbar.setBackgroundColorRes(R.color.colorAccent);
                                snackbar.show();
                                // The ad button is reset only when the fragment in frame_layout is
                                // a visible OfferwallsFragment; any other fragment just logs, and
                                // no fragment does nothing.
                                Fragment currentFragment = ((MainActivity)target).getSupportFragmentManager().findFragmentById(R.id.frame_layout);
                                if(currentFragment!=null) {
                                    if (currentFragment instanceof OfferwallsFragment) {
                                        OfferwallsFragment acf = ((OfferwallsFragment) currentFragment);
                                        if (acf.isVisible()) {
                                            String counter = acf.adCounter;
                                            String[] mysplittedcounter = counter.split("/");
                                            // Keeps the part after the slash and zeroes the count,
                                            // so an adCounter of "3/5" becomes "0/5".
                                            acf.setAdCounterText("0/" + mysplittedcounter[1]);
                                            ((ProgressBar) acf.rewardedAdButton.logoOrProgress).setVisibility(View.GONE);
                                            acf.rewardedAdButton.countText.setVisibility(View.VISIBLE);
                                            acf.updateButtonState(ad_reward_next_enabled_ar, false);
                                        }
                                    } else {
                                        AppLog.log(1, "AAA", "user is in other fragment");
                                    }
                                }
                            }
                            break;
                        // Installs a fresh PlaytimeListener on the navigation view, then
                        // invalidates the drawer and the navigation view so they redraw.
                        case "invalidateDrawer":
                            ((MainActivity) target).navigationView.setNavigationItemSelectedListener(new PlaytimeListener(((MainActivity) target)));
                            ((MainActivity) target).drawerLayout.invalidate();
                            ((MainActivity) target).navigationView.invalidate();
                            break;
                    }
                }
                break;
            }
            case 4: {
                String action = intent2.getAction();
                if (action != null) {
                    switch (action) {
                        // reloadsettings1 only sets a flag that reloadsettings2 consumes, so a
                        // reload happens only when 2 follows 1; a second 2 without a new 1 is
                        // ignored.
                        case "reloadsettings1":
                            ((SettingsFragment)target).biometricPending = true;
                            break;
                        case "reloadsettings2":
                            if (((SettingsFragment)target).biometricPending) {
                                ((SettingsFragment)target).biometricPending = false;
                                // The flag is cleared before the request, so repeated
                                // reloadsettings2 broadcasts cannot start a second fetch of
                                // /getdata with data=allsettingsdata.
                                new ApiRequest("/getdata", "data=allsettingsdata", 42, new AlertDialogBuilder(((SettingsFragment)target), 10), 0).execute(0);
                            }
                            break;
                    }
                }
                break;
            }
            case 5:
                // Builds a new s_2 from the target and 2 and passes it to t_2.n's execute instead
                // of calling into the target inside onReceive.
                t_2.n.execute(new s_2(((t_2) target), 2));
                break;
            case 6:
                w syncTask = (w) target;
                // Acts only while target is non-null and its b() returns true: it enqueues the
                // target through its c with zero delay, then unregisters. Otherwise the receiver
                // stays registered and waits for the next broadcast.
                if (syncTask != null && syncTask.b()) {
                    // Don't listen for connectivity_change anymore
                    if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)
                            || (Build.VERSION.SDK_INT == Build.VERSION_CODES.M &&
                            Log.isLoggable("FirebaseMessaging", Log.DEBUG))) {
                        Log.d("FirebaseMessaging", "Connectivity changed. Starting background sync.");
                    }
                    ((w) target).c.enqueueTaskWithDelaySeconds(((w) target), 0L);
                    ((w) target).a().unregisterReceiver(this);
                    // With target null, any broadcast still delivered after unregistering fails
                    // the null check above and does nothing.
                    target = null;
                }
                break;
            case 7:
                if (intent2 != null) {
                    final String s = intent2.getAction();
                    if ("android.intent.action.AIRPLANE_MODE".equals(s)) {
                        if (intent2.hasExtra("state")) {
                            ConnectivityService service = (ConnectivityService) target;
                            // The boolean state becomes arg1 of the message, 1 for on and 0 for
                            // off; without a state extra no message is sent.
                            int airplaneModeOn = intent2.getBooleanExtra("state", false) ? 1 : 0;
                            Handler handler = service.handler;
                            // Message 10: airplane mode changed
                            handler.sendMessage(handler.obtainMessage(10, airplaneModeOn, 0));
                        }
                    } else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(s)) {
                        // Ensures the utility class is initialised
                        StringBuilder builder = ConnectivityLog.sharedBuilder;
                        // The active network is read at receive time; getActiveNetworkInfo returns
                        // null when no network is active, and that null is sent on as the message
                        // object.
                        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                        ConnectivityService service = (ConnectivityService) target;
                        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
                        Handler handler = service.handler;
                        // Message 9: network state changed
                        handler.sendMessage(handler.obtainMessage(9, activeNetworkInfo));
                    }
                }
                break;
            // Every type above 7 treats target as an PrivonorActivity; missing extras give 0, and the
            // update runs through runOnUiThread.
            default:
                final long total;
                final long progress;
                // The extras are read as ints and widened to long, so total 200 and progress 50
                // reach ProgressUpdater as 200L and 50L, together with this receiver.
                total = intent2.getIntExtra("total",0);
                progress = intent2.getIntExtra("progress", 0);
                ((PrivonorActivity)target).runOnUiThread(new ProgressUpdater(this,total,progress));
                break;
        }
    }

    public SwitchingBroadcastReceiver(Object target, int type, int unused) {
        this.type = type;
        this.target = target;
    }

}
