/*
 * Runs one of fifteen small jobs (cases 0 to 13 and a default) on whatever thread calls run,
 * picking the job from taskType and casting target to the type that job needs. Some jobs
 * reschedule themselves. The two countdown cases post this same instance again every 200 ms while
 * at least 1000 remains, and the default case reposts it after d while G is true. Case 13 posts
 * circularProgressBar.L instead. The other cases act once: stopping the request-queue threads,
 * building a chat message menu, failing a pending task on timeout, force-releasing a wake lock or
 * stepping a bottom sheet.
 */
package obroro.ui.handlers;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.backend.ApiCompat;
import app.chat.ChatHandler;
import app.chat.ChatItemViewHolder;
import app.chat.ChatMenuClickListener;
import app.chat.ChatMessage;
import app.chat.MessageActionListener;
import app.messaging.MessageQueueWorker;
import app.messaging.QueuedMessage;
import app.network.ControlThread;
import app.network.ThreadManager;
import app.network.WorkerThread;
import app.power.WakeLockHolder;
import app.results.SupportResult;
import app.callback.CallbackHolder;
import app.privevo.ui.Utils;
import app.ui.color.ColorCompat;
import app.ui.color.ResourceCache;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.widget.DragHelper;

import com.adscendmedia.sdk.ui.RewardedVideoActivity;
import com.adscendmedia.sdk.ui.RewardedVideoPlayActivity;
import com.dorvefen.privevo.App;
import com.dorvefen.privevo.R;
import com.dorvefen.privevo.chat.ChatFragment;
import com.google.android.gms.common.api.internal.d0_2;
import com.google.android.gms.common.api.internal.p0_2;
import com.google.android.gms.common.api.internal.v_2;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.orbitalsonic.waterwave.WaterWaveView;

import direction.HorizontalDirection;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Each creator fixes the pairing of taskType and target type; a mismatched pair fails with
 * ClassCastException at the cast in run.
 */
public final class DispatchRunnable implements Runnable {
    private final Object target;
    /**
     * Any value outside 0 to 13, negative values included, falls to the default branch, which
     * expects a WaterWaveView.
     */
    private final int taskType;

    public DispatchRunnable(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                RewardedVideoActivity rewardedVideoActivity = (RewardedVideoActivity) this.target;
                int currentPosition = rewardedVideoActivity.b.getCurrentPosition();
                // remaining is f minus the position reported by b. For example, f = 5000 and
                // position 3200 give 1800, which is shown as "1" because toSeconds truncates;
                // since 1800 >= 1000, the runnable reposts itself on n after 200 ms.
                double remaining = rewardedVideoActivity.f - currentPosition;
                // Only the text update is skipped once the activity is finishing; the repost
                // decision below still runs.
                if (!rewardedVideoActivity.isFinishing()) {
                    rewardedVideoActivity.e.setText(String.format("%d", Long.valueOf(TimeUnit.MILLISECONDS.toSeconds((long) remaining))));
                }
                // Below 1000 no further post is made, which ends the loop, and the label keeps
                // whatever the final tick wrote.
                if (remaining >= 1000.0) {
                    rewardedVideoActivity.n.postDelayed(this, 200);
                    return;
                }
                return;
            case 1:
                // Same countdown as case 0, using the fields of RewardedVideoPlayActivity.
                RewardedVideoPlayActivity rewardedVideoPlayActivity = (RewardedVideoPlayActivity) this.target;
                int currentPosition2 = rewardedVideoPlayActivity.b.getCurrentPosition();
                double remaining2 = rewardedVideoPlayActivity.f - currentPosition2;
                if (!rewardedVideoPlayActivity.isFinishing()) {
                    rewardedVideoPlayActivity.e.setText(String.format("%d", Long.valueOf(TimeUnit.MILLISECONDS.toSeconds((long) remaining2))));
                }
                if (remaining2 >= 1000.0) {
                    rewardedVideoPlayActivity.n.postDelayed(this, 200);
                    return;
                }
                return;
            case 2:
                App app = (App) this.target;
                ThreadManager threadManager = app.requestQueue;
                // When requestQueue is null the shutdown is skipped, but queueRestartPending is
                // still set below.
                if (threadManager != null) {
                    ControlThread controlThread = threadManager.controlThread;
                    if (controlThread != null) {
                        // The flag is written before the interrupt, so it is already set when the
                        // thread wakes.
                        controlThread.quit = true;
                        controlThread.interrupt();
                    }
                    // Null slots in workerThreads are skipped.
                    for (WorkerThread workerThread : threadManager.workerThreads) {
                        if (workerThread != null) {
                            workerThread.quit = true;
                            workerThread.interrupt();
                        }
                    }
                }
                app.queueRestartPending = true;
                return;
            case 3:
                ChatHandler chatHandler = (ChatHandler) this.target;
                ChatItemViewHolder chatItemViewHolder = chatHandler.holder;
                ChatMessage chatMessage = chatHandler.message;
                int i = chatHandler.position;
                View view = chatItemViewHolder.itemView;
                // These holder flags are set before the menu opens, and the dismiss listener built
                // below receives this same holder.
                chatItemViewHolder.mine = true;
                chatItemViewHolder.pressed = false;
                chatItemViewHolder.selected = true;
                ChatFragment chatFragment = chatHandler.fragment;
                Resources resources = chatFragment.getResources();
                ThreadLocal threadLocal = ResourceCache.typedValue;
                // Sets a white background, then applies a multiply color filter with a fixed color
                // value to that background.
                view.setBackgroundColor(ColorCompat.getColor(resources, R.color.white, null));
                view.getBackground().setColorFilter(1965084159, PorterDuff.Mode.MULTIPLY);
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(chatFragment.getContext());
                bottomSheetDialog.setContentView(R.layout.fragment_chat_bottom_view);
                bottomSheetDialog.setCanceledOnTouchOutside(true);
                // The views used below are dereferenced without null checks, so
                // fragment_chat_bottom_view must contain each id that is used.
                View resendLayout = bottomSheetDialog.findViewById(R.id.button_resend_layout);
                View replyLayout = bottomSheetDialog.findViewById(R.id.button_reply_layout);
                View editLayout = bottomSheetDialog.findViewById(R.id.button_edit_layout);
                View copyLayout = bottomSheetDialog.findViewById(R.id.button_copy_layout);
                View deleteLayout = bottomSheetDialog.findViewById(R.id.button_delete_layout);
                View reportLayout = bottomSheetDialog.findViewById(R.id.button_report_layout);
                View muteLayout = bottomSheetDialog.findViewById(R.id.button_mute_layout);
                View translatorLayout = bottomSheetDialog.findViewById(R.id.button_send_to_translator_layout);
                // Copy, reply and delete are wired for every message; the trailing integer selects
                // the action inside each shared listener class.
                copyLayout.setOnClickListener(new com.applovin.impl.adview.activity.b.SharedClickListener(chatFragment, chatItemViewHolder, bottomSheetDialog, 4));
                replyLayout.setOnClickListener(new ChatMenuClickListener(chatFragment, bottomSheetDialog, chatItemViewHolder, chatMessage, 0));
                deleteLayout.setOnClickListener(new MessageActionListener(chatFragment, bottomSheetDialog, chatMessage, 0));
                // When position is 1, this branch offers edit and resend and hides report; any
                // other value offers report and hides edit.
                if (i == 1) {
                    // With statusError visible, only resend remains of resend, reply and edit;
                    // with status visible instead, reply and edit are hidden and resend keeps its
                    // layout default.
                    if (chatItemViewHolder.statusError.getVisibility() == View.VISIBLE) {
                        resendLayout.setVisibility(View.VISIBLE);
                        replyLayout.setVisibility(View.GONE);
                        editLayout.setVisibility(View.GONE);
                        resendLayout.setOnClickListener(new ChatMenuClickListener(chatFragment, bottomSheetDialog, chatItemViewHolder, chatMessage, 1));
                    } else if (chatItemViewHolder.status.getVisibility() == View.VISIBLE) {
                        replyLayout.setVisibility(View.GONE);
                        editLayout.setVisibility(View.GONE);
                    }
                    // Edit gets its listener even when it was hidden just above.
                    editLayout.setOnClickListener(new ChatMenuClickListener(chatFragment, bottomSheetDialog, chatItemViewHolder, chatMessage, 2));
                    int unreadCount = chatFragment.unreadCount;
                    // Here unreadCount 1 or 3 only relabels delete; other values keep the layout's
                    // text.
                    if (unreadCount == 1 || unreadCount == 3) {
                        ((TextView) deleteLayout.findViewById(R.id.button_delete_text)).setText("Delete");
                    }
                    reportLayout.setVisibility(View.GONE);
                } else {
                    reportLayout.setOnClickListener(new MessageActionListener(chatFragment, chatMessage, bottomSheetDialog, 1));
                    editLayout.setVisibility(View.GONE);
                    int unreadCount = chatFragment.unreadCount;
                    // In this branch unreadCount 0 hides delete, 1 or 3 shows delete, mute and
                    // translator, and any other value leaves all three at their layout defaults.
                    if (unreadCount == 0) {
                        deleteLayout.setVisibility(View.GONE);
                    } else if (unreadCount == 1 || unreadCount == 3) {
                        deleteLayout.setVisibility(View.VISIBLE);
                        ((TextView) deleteLayout.findViewById(R.id.button_delete_text)).setText("Delete (as mod)");
                        muteLayout.setVisibility(View.VISIBLE);
                        // A set bit from Utils.passThroughCode(1) in flags switches the mute label
                        // to Unmute.
                        if ((chatMessage.flags & Utils.passThroughCode(1)) != 0) {
                            ((TextView) muteLayout.findViewById(R.id.button_mute_text)).setText("Unmute");
                        }
                        muteLayout.setOnClickListener(new MessageActionListener(chatFragment, chatMessage, bottomSheetDialog, 2));
                        translatorLayout.setVisibility(View.VISIBLE);
                        translatorLayout.setOnClickListener(new MessageActionListener(chatFragment, bottomSheetDialog, chatMessage, 3));
                    }
                }
                bottomSheetDialog.setOnDismissListener(new com.applovin.impl.mediation.debugger.ui.a.DialogDismissListener(chatItemViewHolder, 1));
                bottomSheetDialog.show();
                // Vibrates once after the sheet is shown. From API 26 the result of
                // ApiCompat.oneShotVibration is passed; older releases use the 40 ms duration
                // overload.
                Vibrator vibrator = (Vibrator) chatFragment.getActivity().getSystemService("vibrator");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(ApiCompat.oneShotVibration());
                } else {
                    vibrator.vibrate(40L);
                }
                return;
            case 4:
                com.bumptech.glide.RequestManager requestHolder = (com.bumptech.glide.RequestManager) this.target;
                requestHolder.c.f(requestHolder);
                return;
            case 5:
                MessageQueueWorker messageQueueWorker = (MessageQueueWorker) this.target;
                // This loop runs until the thread is interrupted. After an interrupt the thread's
                // interrupt status is restored and the worker returns.
                while (true) {
                    try {
                        while (true) {
                            // remove or handle can throw InterruptedException. Messages are
                            // handled one at a time on this thread in removal order, and the outer
                            // loop is left only through the catch.
                            QueuedMessage queuedMessage = messageQueueWorker.queue.remove();
                            messageQueueWorker.handle(queuedMessage);
                        }
                    } catch (InterruptedException unused) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            case 6:
                // trySetException returns false when the task has already completed, so the
                // warning is logged only when this timeout is what ends the task.
                if (((TaskCompletionSource) this.target).trySetException(new IOException("TIMEOUT"))) {
                    Log.w("Rpc", "No response");
                }
                return;
            case 7:
                ((d0_2) this.target).h();
                return;
            case 8:
                CallbackHolder callbackHolder = (CallbackHolder) this.target;
                // The holder's target must be a d0_2; its b is disconnected with a reason that
                // names the client class.
                d0_2 apiManager = (d0_2) callbackHolder.target;
                com.google.android.gms.common.api.g_2 googleApiClient = apiManager.b;
                googleApiClient.disconnect(googleApiClient.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            case 9:
                ((p0_2) this.target).i.a(new SupportResult(4));
                return;
            case 10:
                WakeLockHolder wakeLockHolder = (WakeLockHolder) this.target;
                // Checking, releasing and rechecking all happen under one lock, so code
                // synchronized on the same lock cannot acquire in between.
                synchronized (wakeLockHolder.lock) {
                    if (wakeLockHolder.isHeld()) {
                        Log.e("WakeLock", String.valueOf(wakeLockHolder.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                        wakeLockHolder.release();
                        // If one release leaves it still held, heldCount is set to 1 before
                        // releaseInternal is called, discarding any larger count left by repeated
                        // acquires.
                        if (wakeLockHolder.isHeld()) {
                            wakeLockHolder.heldCount = 1;
                            wakeLockHolder.releaseInternal();
                        }
                    }
                    return;
                }
            case 11:
                v_2 bottomSheetHolder = (v_2) this.target;
                // c is cleared first. While the DragHelper keeps settling, b is called again with
                // the same value; otherwise J(b) runs only when W is 2.
                bottomSheetHolder.c = false;
                DragHelper dragHelper = ((BottomSheetBehavior) bottomSheetHolder.e).X;
                if (dragHelper != null && dragHelper.continueSettling()) {
                    bottomSheetHolder.b(bottomSheetHolder.b);
                } else {
                    BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) bottomSheetHolder.e;
                    if (bottomSheetBehavior.W == 2) {
                        bottomSheetBehavior.J(bottomSheetHolder.b);
                    }
                }
                return;
            case 12:
                View iconView = ((TextInputLayout) this.target).c.n;
                // performClick runs the view's click handling, and jumpDrawablesToCurrentState
                // then sets its drawables straight to their current state without transition
                // animation.
                iconView.performClick();
                iconView.jumpDrawablesToCurrentState();
                return;
            case 13:
                CircularProgressBar circularProgressBar = (CircularProgressBar) this.target;
                // Outside indeterminate mode nothing happens and nothing is posted, which ends the
                // cycle.
                if (circularProgressBar.getIndeterminateMode()) {
                    Handler handler = circularProgressBar.b;
                    if (handler != null) {
                        // L is posted 1500 ms ahead, matching the 1500 used for the animation
                        // started below; a null handler skips the repost.
                        handler.postDelayed(circularProgressBar.L, 1500);
                    }
                    // Direction and target both follow e(J): when it holds, direction is TO_LEFT
                    // and progress animates to 0; otherwise direction is TO_RIGHT and progress
                    // animates to getProgressMax().
                    CircularProgressBar.a(circularProgressBar, CircularProgressBar.e(circularProgressBar.J) ? HorizontalDirection.TO_LEFT : HorizontalDirection.TO_RIGHT);
                    if (CircularProgressBar.e(circularProgressBar.J)) {
                        CircularProgressBar.h(circularProgressBar, 0.0f, 1500, 12);
                        return;
                    } else {
                        CircularProgressBar.h(circularProgressBar, circularProgressBar.getProgressMax(), 1500, 12);
                        return;
                    }
                } else {
                    return;
                }
            default:
                WaterWaveView waterWaveView = (WaterWaveView) this.target;
                // a grows by b on each tick before a() runs and the empty message goes to n; for
                // example, a 10 and b 3 give 13.
                waterWaveView.a += waterWaveView.b;
                waterWaveView.a();
                Message.obtain(waterWaveView.n).sendToTarget();
                // The runnable reposts on f after d milliseconds only while G is true; once G is
                // false the loop stops.
                if (waterWaveView.G) {
                    waterWaveView.f.postDelayed(this, waterWaveView.d);
                    return;
                }
                return;
        }
    }
}
