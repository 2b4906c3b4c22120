/*
 * Shows a fixed dialog about a leaderboard winner. Type 0 says the user won XNO. Any other type
 * says the user is not eligible and that a draw landing on them is repeated. The activity comes
 * from the adapter's host, which must be a LeaderboardFragment for the cast to succeed.
 */
package app.leaderboard;

import android.view.View;

import app.privevo.ui.AlertDialogBuilder;
import app.privevo.ui.MultiTypeAdapter;

public final class WinnerInfoClickListener implements View.OnClickListener
{
    public void onClick(View v) {
        switch (type) {
            default:
                final AlertDialogBuilder dialog;
                dialog = new AlertDialogBuilder(((LeaderboardFragment) holder.host).getActivity());
                dialog.setMessage("This user does not meet the eligibility criteria to win XNO.\n\nIf this user is drawn, the draw will be repeated. Please refer to the rules for more information.");
                dialog.show();
                // This return keeps the default branch from running on into case 0.
                return;

            case 0:
                final AlertDialogBuilder dbuilder;
                dbuilder = new AlertDialogBuilder(((LeaderboardFragment) holder.host).getActivity());
                dbuilder.setMessage("This user is the winner of XNO");
                dbuilder.show();
        }
    }

    public final int type;
    public final MultiTypeAdapter holder;

    public WinnerInfoClickListener(MultiTypeAdapter holder, int type)
    {
        this.type = type;
        this.holder = holder;
    }

}
