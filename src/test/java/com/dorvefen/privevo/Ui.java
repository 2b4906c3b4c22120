package com.dorvefen.privevo;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import app.backend.InitTask;
import app.privevo.ui.OfferwallDetailsFragment;
import app.privevo.ui.PreferencesStore;
import standin.Backend;

/** What the tests look for on the screen, a signed-in start and an install from a link. */
final class Ui {
    private Ui() {}

    /** A new account on the stand-in server whose ids are stored, as after a sign-up. */
    static Backend.User signIn() {
        Backend.User user = Server.get().backend.createUser();
        PreferencesStore.getInstance().putString("rid", user.rid);
        PreferencesStore.getInstance().putString("id", user.id);
        return user;
    }

    /** The app installed by the Play Store from a link with this referrer, clicked at 1700000000 and installed at 1700000100 (s). */
    static void installedFrom(String referrer) {
        ComponentName service = new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo store = new PackageInfo();
        store.packageName = service.getPackageName();
        store.setLongVersionCode(80837300);
        Shadows.shadowOf(packages).installPackage(store);
        Shadows.shadowOf(packages).addServiceIfNotPresent(service);
        Shadows.shadowOf(packages).addIntentFilterForService(service, new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(service, new IGetInstallReferrerService.Stub() {
            @Override
            public Bundle c(Bundle request) {
                Bundle details = new Bundle();
                details.putString("install_referrer", referrer);
                details.putLong("referrer_click_timestamp_seconds", 1700000000L);
                details.putLong("install_begin_timestamp_seconds", 1700000100L);
                return details;
            }
        });
    }

    /** MainActivity started as the app starts it, for the signed-in user. */
    static MainActivity main() {
        // A fresh process: no Playtime init has run or is running. The SDK keeps both flags in
        // statics, which outlive a test; an init whose result was still queued when the last test
        // ended would otherwise leave "initializing" set and keep every later init from starting.
        InitTask.initialized.set(false);
        InitTask.initializing.set(false);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The offerwalls screen, opened from the drawer, its list loaded. */
    static OfferwallsFragment offerwalls(MainActivity main) {
        main.selectDrawerItem(main.navigationView.getMenu().findItem(R.id.nav_offerwalls));
        Server.await(() -> current(main) instanceof OfferwallsFragment && ((OfferwallsFragment) current(main)).adapter != null);
        return (OfferwallsFragment) current(main);
    }

    /** A wall's details, opened from its row in the offerwalls list. */
    static OfferwallDetailsFragment offerwallDetails(MainActivity main, String wall) {
        OfferwallsFragment list = offerwalls(main);
        Server.await(() -> withText(list.getView(), wall) != null);
        tap(list.getView(), wall);
        Server.await(() -> current(main) instanceof OfferwallDetailsFragment && current(main).getView() != null);
        return (OfferwallDetailsFragment) current(main);
    }

    /** The next activity the activity starts on the action, after those it started before. */
    static Intent started(Activity activity, Runnable action) {
        while (Shadows.shadowOf(activity).getNextStartedActivity() != null) {
        }
        action.run();
        Server.await(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** The history screen, opened from the drawer, once a row with this text is in. */
    static View history(MainActivity main, String row) {
        main.selectDrawerItem(main.navigationView.getMenu().findItem(R.id.nav_history));
        Server.await(() -> current(main) instanceof HistoryFragment && withText(current(main).getView(), row) != null);
        return current(main).getView();
    }

    /** The fragment in the main screen's frame. */
    static Fragment current(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    /** The text of the TextView with this id under the root. */
    static String text(View root, int id) {
        return text((TextView) root.findViewById(id));
    }

    /**
     * The screen after a faucet claim, once its sponsored ad is in: an html ad is drawn by the
     * system's web view, which here only reports the page loaded.
     */
    static app.privevo.ui.ClaimAdFragment claimed(MainActivity main) {
        Server.await(() -> current(main) instanceof app.privevo.ui.ClaimAdFragment && current(main).getView() != null);
        app.privevo.ui.ClaimAdFragment claim = (app.privevo.ui.ClaimAdFragment) current(main);
        Server.await(() -> claim.mainLayout.isShown() || org.robolectric.Shadows.shadowOf(claim.webView).getLastLoadDataWithBaseURL() != null);
        if (!claim.mainLayout.isShown()) org.robolectric.Shadows.shadowOf(claim.webView).getWebViewClient().onPageFinished(claim.webView, "about:blank");
        Server.await(() -> claim.mainLayout.isShown());
        return claim;
    }

    /** The message of the newest dialog, or "". */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null) return "";
        TextView message = dialog.findViewById(R.id.textView20);
        return message == null ? "" : text(message);
    }

    /** The root view of the newest dialog. */
    static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The first shown view with this text under the root, or null. */
    static View withText(View root, String text) {
        return withText(root, text, TextView.class);
    }

    /** The first shown view of this type (a Button, say) with this text under the root, or null. */
    static <T extends TextView> T withText(View root, String text, Class<T> type) {
        if (type.isInstance(root) && text.equals(text((TextView) root)) && root.isShown()) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = withText(((ViewGroup) root).getChildAt(i), text, type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the shown view with this text, or the nearest of its parents that takes taps. */
    static void tap(View root, String text) {
        View view = withText(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }
}
