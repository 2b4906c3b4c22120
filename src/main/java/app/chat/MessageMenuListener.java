/*
 * Click handler for the entries of a bottom-sheet menu about a message's author. Every entry first
 * dismisses the dialog. Kinds 0 and 1 call openUserMessages with modes 1 and 2 and the author's id
 * and name; any other kind opens a ProfileFragment for that user.
 */
package app.chat;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dorvefen.privevo.R;

import app.profile.ProfileFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class MessageMenuListener implements View.OnClickListener {
    public final int kind;

    public final ChatItemViewHolder holder;

    public final BottomSheetDialog dialog;
    public final ChatMessage message;

    public MessageMenuListener(ChatItemViewHolder holder, BottomSheetDialog dialog, ChatMessage message, int kind) {
        this.kind = kind;

        this.holder = holder;

        this.dialog = dialog;
        this.message = message;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                dialog.dismiss();
                holder.adapter.fragment.openUserMessages(message.userId, 1, message.username);
                return;
            }
            case 1: {
                dialog.dismiss();
                holder.adapter.fragment.openUserMessages(message.userId, 2, message.username);
                return;
            }
            default: {
                dialog.dismiss();

                Bundle args = new Bundle();
                // The profile reads the author's id from the "userid" argument.
                args.putInt("userid", message.userId);

                FragmentManager fm = holder.adapter.fragment.getActivity().getSupportFragmentManager();
                Fragment fragment = new ProfileFragment();
                fragment.setArguments(args);

                // The profile is added over frame_layout and pushed onto the back stack under
                // "profile_fragment", so Back pops it again.
                BackStackRecord fragmentTransaction = new BackStackRecord(fm);
                fragmentTransaction.doAddOp(R.id.frame_layout, fragment, null, 1);
                fragmentTransaction.addToBackStack("profile_fragment");
                fragmentTransaction.commitInternal(false);
            }
        }
    }
}
