package com.applovin.impl.adview;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.dorvefen.privevo.R;

import app.backend.AppNotice;
import app.backend.CampaignApp;
import app.backend.PlaytimeTask;
import app.backend.TimeFormats;
import app.chat.ChatItemViewHolder;
import app.chat.ChatMessage;
import app.chat.MessageMenuListener;
import app.dispatch.EventBuilder;
import app.usage.UsageDispatcher;

/**
 * Runnables posted to the main thread; {@code kind} selects the work and {@code b} to {@code e}
 * hold what it works on.
 */
public final class MainThreadTask implements Runnable {
    public final int kind;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;

    public MainThreadTask(Object b, Object c, Object d, Object e, int kind) {
        this.kind = kind;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                // The "extendeduserinfo" answer fills the user sheet that was waiting for it.
                ChatItemViewHolder holder = (ChatItemViewHolder) b;
                android.app.Dialog dialog = (android.app.Dialog) c;
                if (!dialog.isShowing()) {
                    return;
                }
                dialog.findViewById(R.id.progressbar).setVisibility(View.GONE);
                TextView username = (TextView) dialog.findViewById(R.id.username);
                username.setText(username.getText() + "\n\n" + ((String) d).trim());
                // The user's messages (kind 1), reported messages (kind 2) and profile.
                int[] buttons = {R.id.button_user_msgs, R.id.button_user_reported, R.id.button_user_profile};
                for (int i = 0; i < buttons.length; i++) {
                    dialog.findViewById(buttons[i]).setOnClickListener(new MessageMenuListener(holder, (com.google.android.material.bottomsheet.BottomSheetDialog) dialog, (ChatMessage) e, i));
                }
                return;
            }
            case 7:
                // The notice of a usage response goes out on its own, with no reward attached.
                UsageDispatcher.dispatch((Context) d, (CampaignApp) c, (EventBuilder) e, 0L, (AppNotice) b);
                return;
            default: {
                // Usage access was switched on in the settings screen: the watch has done its job,
                // and the SDK goes on with the access accepted.
                AppOpsManager.OnOpChangedListener listener = (AppOpsManager.OnOpChangedListener) b;
                Context context = (Context) c;
                if ("android:get_usage_stats".equals(d) && TimeFormats.hasUsageAccess(context)) {
                    ((AppOpsManager) e).stopWatchingMode(listener);
                    new PlaytimeTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context);
                }
            }
        }
    }
}
