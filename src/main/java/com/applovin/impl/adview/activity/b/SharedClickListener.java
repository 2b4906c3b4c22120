/*
 * Handles clicks for several screens. It reads an integer action code and runs one branch:
 * claiming tasks, quests, levels or pools by posting a JSON body to the "/data" path through
 * ApiRequest, toggling an animated expandable panel, copying chat text, gating chat entry on
 * accepted rules, or dismissing a dialog and opening a link or activity. A constructor sets the
 * three object fields once, and onClick casts them according to the action, so every call site
 * must pair the code with matching argument types. Server replies go to the callback object handed
 * to ApiRequest, not back to this listener.
 */
package com.applovin.impl.adview.activity.b;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.applovin.impl.sdk.UiTask;
import com.applovin.impl.sdk.n_2;
import com.dorvefen.privevo.AffiliateFragment;
import com.dorvefen.privevo.IncreaseLimitFragment;
import com.dorvefen.privevo.NanoSwapFragment;
import com.dorvefen.privevo.WelcomeActivity;
import com.dorvefen.privevo.WithdrawFragment;
import com.dorvefen.privevo.chat.ChatFragment;

import app.privevo.ui.VisibilityAnimationListener;
import app.privevo.ui.PreferencesStore;
import app.privevo.ui.ServerResponseHandler;
import app.privevo.ui.RewardItem2;
import app.privevo.ui.AlertDialogBuilder;
import app.privevo.ui.MultiTypeAdapter;

import app.dispatch.TaggedCallbackHandler;

import app.dispatch.SheetDialog;

import app.chat.ChatItemViewHolder;
import app.chat.UserInfoTask;
import app.chat.ChatWelcomeTask;

import app.mine.MultiDispatcher;

import app.home.TaskViewHolder;
import app.home.HomeRewardItem;

import ui.levels.LevelEntry;
import ui.levels.LevelViewHolder;

import app.pool.PoolItem;
import app.pool.PoolsFragment;

import app.api.ApiRequest;
import app.api.HomeResponseHandler;
import app.api.WithdrawResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Click listener shared by several screens; {@code action} selects the action,
 * {@code owner}, {@code source} and {@code payload} hold the objects that action works on.
 */
public final class SharedClickListener implements View.OnClickListener {
    /**
     * Branch selector read on every click. Values 0 to 9 pick a numbered case; any other value
     * runs the default link-opening branch.
     */
    public final int action;
    /**
     * Main operand, such as the host fragment, adapter or response handler whose fields or
     * callbacks the chosen branch uses.
     */
    public final Object owner;
    /**
     * Second operand, for example the button, panel, view holder or pool that the branch acts on.
     */
    public final Object source;
    /**
     * Third operand, such as the data item, dialog to dismiss or link string the branch needs.
     */
    public final Object payload;

    /**
     * Each action in onClick casts owner, source and payload to fixed types, so a mismatched
     * argument fails with a ClassCastException only when clicked.
     */
    public SharedClickListener(Object owner, Object source, Object payload, int actionType) {
        this.action = actionType;
        this.owner = owner;
        this.source = source;
        this.payload = payload;
    }

    /**
     * Every branch ends with break, so each click runs exactly one action. Only the branches that
     * build a JSON request catch JSONException.
     */
    @Override
    public final void onClick(View view) {
        // Any value of action outside 0 to 9, including negative ones, falls through to the default
        // branch.
        switch (action) {
            case 0: {
                // Action 0 forwards all three operands and the clicked view to a static helper and
                // does nothing else here.
                d_2.v((d_2) owner, (Activity) source, (n_2) payload, view);
                break;
            }

            case 1: {
                final AffiliateFragment fragment = (AffiliateFragment) owner;
                final Button button = (Button) source;
                final RewardItem2 reward = (RewardItem2) payload;
                try {
                    // The button is disabled before the request is built, which stops repeated
                    // taps from sending another claim while this one is pending.
                    button.setEnabled(false);
                    JSONObject request = new JSONObject();
                    request.put("type", "claimtask");
                    request.put("task", reward.id);
                    // The body looks like {"type":"claimtask","task":<reward.id>}, and the reply
                    // is routed to a TaggedCallbackHandler bound to the fragment with tag 29.
                    new ApiRequest("/data", request, 42, new TaggedCallbackHandler(fragment, 29), 1).execute(0);
                } catch (JSONException e) {
                }
                break;
            }
            case 2: {
                final IncreaseLimitFragment fragment = (IncreaseLimitFragment) owner;
                final LinearLayout layout = (LinearLayout) source;
                final ImageView arrow = (ImageView) payload;
                // Panel visibility decides the direction: VISIBLE collapses the panel, and
                // INVISIBLE or GONE expands it.
                if (layout.getVisibility() == View.VISIBLE) {
                    // Collapse: rotate the arrow back and slide the panel up out of view
                    ObjectAnimator animator = ObjectAnimator.ofFloat(arrow, "rotation", new float[]{270.0F, 0.0F});
                    animator.setDuration(500L);
                    animator.start();
                    // The Y delta is minus the panel's current height, so the panel moves up by
                    // exactly its own size. VisibilityAnimationListener receives the layout and
                    // the code 0 for the end of the animation.
                    Animation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F, -layout.getHeight());
                    animation.setDuration(500L);
                    animation.setAnimationListener(new VisibilityAnimationListener(layout, 0));
                    layout.startAnimation(animation);
                } else {
                    // Expand: lay the panel out invisibly first so its height is known
                    ObjectAnimator animator = ObjectAnimator.ofFloat(arrow, "rotation", new float[]{0.0F, 270.0F});
                    animator.setDuration(500L);
                    animator.start();
                    layout.setVisibility(View.INVISIBLE);
                    // post queues the UiTask behind pending layout work on the view, so the task
                    // runs after the now-INVISIBLE panel has been measured rather than while its
                    // height may still be zero.
                    layout.post(new UiTask(17, fragment, layout));
                }
                break;
            }
            case 3: {
                final ServerResponseHandler handler = (ServerResponseHandler) owner;
                final AlertDialogBuilder dialogBuilder = (AlertDialogBuilder) source;
                final String url = (String) payload;
                // The dialog is closed before the view intent starts. handler.target must be a
                // NanoSwapFragment, or the cast throws at click time.
                dialogBuilder.dismiss();
                ((NanoSwapFragment) handler.target).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                break;
            }
            case 4: {
                final ChatFragment fragment = (ChatFragment) owner;
                final ChatItemViewHolder holder = (ChatItemViewHolder) source;
                final SheetDialog dialog = (SheetDialog) payload;
                ((ClipboardManager) fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText("chat text", holder.content.getText()));
                // The clipboard gets the holder's displayed text under the label "chat text". The
                // toast uses the clicked view's context, and the sheet closes last.
                Toast.makeText(view.getContext(), "Text copied to clipboard", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                break;
            }

            case 5: {
                final ChatWelcomeTask task = (ChatWelcomeTask) owner;
                final boolean[] rulesRead = (boolean[]) source;
                final PreferencesStore preferences = (PreferencesStore) payload;
                final ChatFragment fragment = (ChatFragment) task.owner.host;
                // Entry needs both the checkbox ticked and rulesRead[0] true. The array is read at
                // click time, so any write to element 0 made by whoever holds it before the click
                // is seen here.
                if (fragment.checkBox.isChecked() && rulesRead[0]) {
                    // Writing firstchat=false records acceptance. The rules controls are then
                    // hidden and the message area shown before a UserInfoTask with code 1 is
                    // posted to the messages view.
                    preferences.putBoolean("firstchat", false);
                    fragment.checkBox.setVisibility(View.GONE);
                    fragment.checkBoxText.setVisibility(View.GONE);
                    fragment.enterChatButton.setVisibility(View.GONE);
                    fragment.messageLayout.setVisibility(View.VISIBLE);
                    fragment.messagesView.post(new UserInfoTask(task, 1));
                } else {
                    Toast.makeText(fragment.messagesView.getContext(),
                            "Please read and accept the chat rules first.", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 6: {
                final MultiTypeAdapter adapter = (MultiTypeAdapter) owner;
                final TaskViewHolder holder = (TaskViewHolder) source;
                final HomeRewardItem item = (HomeRewardItem) payload;
                // The progress bar replaces the claim button while the request runs. If the JSON
                // cannot be built, the catch restores both views; otherwise the MultiDispatcher
                // with code 22 receives the holder for the reply.
                holder.progressBar.setVisibility(View.VISIBLE);
                final View claimButton = holder.claimButton;
                claimButton.setVisibility(View.GONE);
                try {
                    JSONObject request = new JSONObject();
                    request.put("type", "claimquest");
                    request.put("id", item.id);
                    new ApiRequest("/data", request, 42, new MultiDispatcher(adapter, holder, 22), 1).execute(0);
                } catch (JSONException e) {
                    holder.progressBar.setVisibility(View.GONE);
                    claimButton.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 7: {
                final MultiTypeAdapter adapter = (MultiTypeAdapter) owner;
                final LevelViewHolder holder = (LevelViewHolder) source;
                final LevelEntry entry = (LevelEntry) payload;
                // showStateVisibility with 1 puts the row into its pending state, and 0 restores
                // it on a JSON failure. For entry.level 3 the body is {"type":"claimlvl","lvl":3}.
                MultiTypeAdapter.showStateVisibility(holder, 1);
                try {
                    JSONObject request = new JSONObject();
                    request.put("type", "claimlvl");
                    request.put("lvl", entry.level);
                    new ApiRequest("/data", request, 42, new MultiDispatcher(adapter, holder, 23), 1).execute(0);
                } catch (JSONException e) {
                    MultiTypeAdapter.showStateVisibility(holder, 0);
                }
                break;
            }
            case 8: {
                final PoolsFragment fragment = (PoolsFragment) owner;
                final PoolItem pool = (PoolItem) source;
                final AlertDialogBuilder dialogBuilder = (AlertDialogBuilder) payload;
                // The spinner is shown before activate_pool is sent with the pool's capacity, and
                // the reply goes to a ServerResponseHandler on the fragment. The confirm dialog is
                // dismissed after the try block in both outcomes.
                fragment.progressBar.setVisibility(View.VISIBLE);
                try {
                    JSONObject request = new JSONObject();
                    request.put("type", "activate_pool");
                    request.put("capacity", pool.capacity);
                    new ApiRequest("/data", request, 42, new ServerResponseHandler(fragment, 23), 1).execute(0);
                } catch (JSONException e) {
                }
                dialogBuilder.dismiss();
                break;
            }

            case 9: {
                final HomeResponseHandler handler = (HomeResponseHandler) owner;
                final AlertDialogBuilder dialogBuilder = (AlertDialogBuilder) payload;
                final Activity activity = (Activity) source;
                // The recreate_acc extra is sent to WelcomeActivity. The activity is started from
                // the handler's host fragment, not from source.
                dialogBuilder.dismiss();
                Intent intent = new Intent(activity, WelcomeActivity.class);
                intent.putExtra("recreate_acc", true);
                // Starting from handler.host ties the new activity to that host rather than to the
                // activity used to build the intent.
                handler.host.startActivity(intent);
                break;
            }

            default: {
                final WithdrawResponseHandler withdrawResponseHandler = (WithdrawResponseHandler) owner;
                final AlertDialogBuilder builder = (AlertDialogBuilder) source;
                final String str = (String) payload;
                builder.dismiss();
                WithdrawFragment fragment = withdrawResponseHandler.fragment;
                // prepareForExternalLink runs on the fragment after the dialog closes and before
                // the view intent starts. The payload string is parsed into the intent's data
                // unchanged.
                fragment.prepareForExternalLink();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(str));
                fragment.startActivity(intent);
                break;
            }
        }

    }

    /**
     * Shortcut constructor that fixes the action code at 9. Its parameters come in the order
     * owner, payload, source, unlike the general constructor.
     */
    public SharedClickListener(HomeResponseHandler owner, AlertDialogBuilder payload, androidx.fragment.app.g0_2 source) {
        this.action = 9;
        this.owner = owner;
        this.payload = payload;
        this.source = source;
    }
}
