/*
 * Handles a click on a leaderboard row. Type 0 shows a dialog with the entry's points, and every
 * other type opens a ProfileFragment for the entry's user inside R.id.frame_layout. Both branches
 * reach the activity through the adapter's host cast to LeaderboardFragment, so the listener only
 * works when the adapter's host is that fragment.
 */
package app.leaderboard;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dorvefen.privevo.R;

import app.profile.ProfileFragment;
import app.privevo.ui.AlertDialogBuilder;
import app.privevo.ui.MultiTypeAdapter;

public final class EntryClickListener implements View.OnClickListener
{
    public void onClick(View v) {
        switch (type) {
            default:
                final Bundle b = new Bundle();
                // The profile screen gets the row's user id under the key "userid".
                b.putInt("userid", entry.userId);
                final FragmentManager fm;
                fm = ((LeaderboardFragment) holder.host).getActivity().getSupportFragmentManager();
                final Fragment fragment;
                fragment = new ProfileFragment();
                fragment.setArguments(b);
                final androidx.fragment.app.BackStackRecord ft;
                ft = new androidx.fragment.app.BackStackRecord(fm);
                ft.f(R.id.frame_layout, fragment, null, 1);
                ft.c("profile_fragment");
                ft.e(false);
                // Returning here keeps the default branch from falling through into case 0's
                // points dialog.
                return;
            case 0:
                AlertDialogBuilder ad;
                ad = new AlertDialogBuilder(((LeaderboardFragment) holder.host).getActivity());
                String str;
                // Points are shown as a plain number with no grouping, so 1234567 becomes
                // "1234567".
                str = String.valueOf(entry.points);
                ad.setMessage(str);
                ad.show();
                return;
        }
    }

    public final int type;
    public final MultiTypeAdapter holder;
    public final LeaderboardEntry entry;

    public EntryClickListener(MultiTypeAdapter holder, LeaderboardEntry entry, int type)
    {
        this.type = type;
        this.holder = holder;
        this.entry = entry;
    }

}
