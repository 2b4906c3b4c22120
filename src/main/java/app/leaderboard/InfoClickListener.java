/*
 * Handles taps on the two info controls of the leaderboard screen, chosen by type. Type 0 opens
 * LeaderboardExtraFragment in R.id.frame_layout through a transaction on the activity's fragment
 * manager. Any other type shows a fixed dialog about the daily top-100 rewards and how usernames
 * appear. LeaderboardFragment wires type 0 to the extra-prize info view and type 1 to the general
 * info view, so type 1 lands in the default branch.
 */
package app.leaderboard;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dorvefen.privevo.R;

import app.privevo.ui.AlertDialogBuilder;

public final class InfoClickListener implements View.OnClickListener
{
    public void onClick(View v) {
        final Fragment fragment = this.fragment;
        switch (type) {
            default:
            {
                final int sort = LeaderboardFragment.DEFAULT_SORT;
                AlertDialogBuilder dialog;
                dialog = new AlertDialogBuilder(fragment.getActivity());
                // The message is a fixed English literal, so changing its wording means changing
                // this line.
                dialog.setMessage("Leaderboard rewards every user who reaches the top 100 every day. The top of the leaderboard shows the reward for first place, which can vary daily.\n\nThe table displays your username from the chat. If you do not want your username to be displayed, you can change it in the chat settings, and your user ID will be displayed instead.");
                dialog.show();
                return;
            }
            case 0:
            {
                final int sort = LeaderboardFragment.DEFAULT_SORT;
                final FragmentManager fm = fragment.getActivity().getSupportFragmentManager();
                final LeaderboardExtraFragment extraFragment = new LeaderboardExtraFragment();
                final androidx.fragment.app.BackStackRecord transaction;
                transaction = new androidx.fragment.app.BackStackRecord(fm);
                transaction.f(R.id.frame_layout, extraFragment, null, 1);
                transaction.c("leader_extra_info");
                transaction.e(false);
                return;
            }
        }
    }

    public final int type;
    public final LeaderboardFragment fragment;

    public InfoClickListener(LeaderboardFragment fragment, int type)
    {
        this.type = type;
        this.fragment = fragment;
    }

}
