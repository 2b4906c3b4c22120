/*
 * Runnable that acts on the ChatFragment held as host by the given AlertDialogBuilder. Kind 0
 * shows the welcome text with a clickable rules link and, on a first visit, the checkbox gate; any
 * other kind shows a connection-lost toast while the chat is visible. Returning users skip the
 * gate and get a UserInfoTask posted after a delay instead.
 */
package app.chat;

import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Toast;

import com.dorvefen.privevo.chat.ChatFragment;

import app.privevo.ui.AlertDialogBuilder;
import app.privevo.ui.ClickHandler;
import app.privevo.ui.PreferencesStore;
import app.badge.CheckChangeListener;

public final class ChatWelcomeTask implements Runnable {

    public final AlertDialogBuilder owner;
    public final int kind;

    public ChatWelcomeTask(AlertDialogBuilder builder, int kind) {
        this.kind = kind;
        this.owner = builder;
    }

    @Override
    public final void run() {
        int k = this.kind;
        AlertDialogBuilder holder = this.owner;

        switch (k) {
            case 0: {
                // A single-element array lets the span and the checkbox, label and enter-button
                // listeners created below all change one shared flag.
                boolean[] rulesOk = new boolean[]{false};

                String text = "Welcome to PriveVo chat!\n\nPlease follow the chat rules.";
                SpannableString sb = new SpannableString(text);
                // Makes "chat rules" clickable
                sb.setSpan(new RulesLinkSpan(0, this, rulesOk), 44, 54, 33);

                // The task may run after the view is destroyed; without a view, nothing is shown.
                if (((ChatFragment) holder.host).getView() != null) {
                    ChatFragment fragment = (ChatFragment) holder.host;
                    fragment.welcomeText.setText(sb);
                    fragment.welcomeText.setVisibility(View.VISIBLE);
                    fragment.welcomeText.setMovementMethod(LinkMovementMethod.getInstance());
                    fragment.welcomeText.setHighlightColor(0);

                    PreferencesStore prefs = PreferencesStore.getInstance();

                    // A missing "firstchat" value counts as true, so the gate is shown and the
                    // message input stays hidden.
                    if (prefs.getBoolean("firstchat", true)) {
                        fragment.checkBox.setVisibility(View.VISIBLE);
                        fragment.checkBoxText.setVisibility(View.VISIBLE);
                        fragment.enterChatButton.setVisibility(View.VISIBLE);
                        fragment.messageLayout.setVisibility(View.GONE);

                        fragment.checkBoxText.setOnClickListener(new ClickHandler(14, this, rulesOk));
                        fragment.checkBox.setOnCheckedChangeListener(new CheckChangeListener(2, this, rulesOk));
                        fragment.enterChatButton.setOnClickListener(new com.applovin.impl.adview.activity.b.SharedClickListener(this, rulesOk, prefs, 5));
                    } else {
                        // User info and messages are requested 2000 ms later through the messages
                        // view.
                        fragment.messagesView.postDelayed(new UserInfoTask(this, 0), 2000L);
                    }
                }
                return;
            }
            default: {
                // kind != 0 path: if fragment is visible, show toast
                if (((ChatFragment) holder.host).isVisible()) {
                    Toast.makeText(((ChatFragment) holder.host).getContext(), "Connection was broken, please re-enter the chat.", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}
