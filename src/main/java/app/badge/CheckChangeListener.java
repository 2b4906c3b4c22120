/*
 * One listener class serves three checkbox roles, chosen by type. Types 0 and 1 toggle a badge's
 * title flag or badge flag; any other value guards the chat-rules checkbox. For badges, a change
 * by the user marks the fragment dirty and writes the flag into the shared Badge. When the box is
 * checked, the same flag is cleared on every other item so that only this one stays set, and a
 * list refresh is posted. The two untyped fields hold each role's context: holder and badge, or
 * welcome task and a one-element flag array.
 */
package app.badge;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.dorvefen.privevo.chat.ChatFragment;

import app.privevo.ui.AlertDialogBuilder;
import app.privevo.ui.MultiTypeAdapter;

import app.chat.ChatWelcomeTask;

import java.util.List;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final Object one;
    public final Object two;

    public CheckChangeListener(int type, Object one, Object two) {
        this.type = type;
        this.one = one;
        this.two = two;
    }

    @Override
    public final void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        switch (this.type) {
            case 0: {
                BadgeViewHolder holder = (BadgeViewHolder) this.one;
                Badge badge = (Badge) this.two;

                // the tag is set while binding, so changes made by the holder itself are ignored
                if (checkBox.getTag() == null) {
                    MultiTypeAdapter adapter = holder.adapter;
                    ((BadgeFragment) adapter.host).dirty = true;
                    // Unchecking only clears this flag; if no item is left selected, onPause then
                    // reports 0.
                    badge.useTitle = isChecked;

                    if (isChecked) {
                        // only one badge title can be in use
                        for (Badge other : (List<Badge>) adapter.items) {
                            // Skips the item just checked. With ids 5, 7 and 9 and item 7 checked,
                            // items 5 and 9 lose their title flag and two refreshes are posted.
                            if (other.id == badge.id) {
                                continue;
                            }
                            other.useTitle = false;
                            NotifyRunnable notifyRunnable = new NotifyRunnable(holder, 0);
                            // Posting puts the refresh on the view's queue, so it runs after this
                            // callback returns and redraws the rows whose flags were cleared.
                            holder.titleCheck.post(notifyRunnable);
                        }
                        Toast.makeText(holder.badgeCheck.getContext(), "The badge title will be visible in the chat.", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            case 1: {
                BadgeViewHolder holder = (BadgeViewHolder) this.one;
                Badge badge = (Badge) this.two;

                // the tag is set while binding, so changes made by the holder itself are ignored
                if (checkBox.getTag() == null) {
                    MultiTypeAdapter adapter = holder.adapter;
                    ((BadgeFragment) adapter.host).dirty = true;
                    badge.useBadge = isChecked;

                    if (isChecked) {
                        // only one badge can be in use
                        for (Badge other : (List<Badge>) adapter.items) {
                            if (other.id == badge.id) {
                                continue;
                            }
                            other.useBadge = false;
                            holder.badgeCheck.post(new NotifyRunnable(holder, 1));
                        }
                        Toast.makeText(holder.badgeCheck.getContext(), "The badge will be visible in the chat.", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            default: {
                ChatWelcomeTask welcomeTask = (ChatWelcomeTask) this.one;
                // The first element records whether the rules were read; a one-element array lets
                // that value change after this listener is built.
                boolean[] readProtectionRules = (boolean[]) this.two;

                if (isChecked && !readProtectionRules[0]) {
                    AlertDialogBuilder alertDialogBuilder = welcomeTask.owner;
                    (((ChatFragment) alertDialogBuilder.target).checkBox).setChecked(false);

                    Toast.makeText(((ChatFragment) alertDialogBuilder.target).messagesView.getContext(), "Please read the chat rules first.", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
}
