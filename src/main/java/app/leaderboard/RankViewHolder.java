/*
 * Looks up the rank, user, score, reward and image views of one leaderboard row once, when the
 * holder is created. Binding a row can then use these fields instead of searching the view tree
 * again. rootView keeps the whole row view.
 */
package app.leaderboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvefen.privevo.R;

public final class RankViewHolder extends RecyclerView.ViewHolder
{
    public final TextView rankView;
    public final TextView userView;
    public final TextView scoreView;
    public final TextView rewardView;
    public final ImageView nanoImage;
    public final View rootView;

    public RankViewHolder(View view)
    {
        super(view);
        this.rootView = view;
        this.rankView = (TextView)view.findViewById(R.id.textview_rank);
        this.userView = (TextView)view.findViewById(R.id.textview_user);
        this.scoreView = (TextView)view.findViewById(R.id.textview_score);
        this.rewardView = (TextView)view.findViewById(R.id.textview_reward);
        this.nanoImage = (ImageView)view.findViewById(R.id.nano);
    }

}
