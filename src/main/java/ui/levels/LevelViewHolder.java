/*
 * Holds the views of one level row, looked up once at construction so that binding code can reuse
 * them.
 */
package ui.levels;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvefen.privevo.R;

public final class LevelViewHolder extends RecyclerView.ViewHolder
{
	public final Button claimButton;
	public final View claimProgressBar;
	public final TextView levelText, levelRewardText, earnBonusText, claimedText;

	public LevelViewHolder(View itemView)
	{
		// Each lookup returns null if the inflated row layout lacks that id.
		super(itemView);

		levelText = (TextView)itemView.findViewById(R.id.textview_lvl);
		levelRewardText = (TextView)itemView.findViewById(R.id.textview_lvlreward);
		earnBonusText = (TextView)itemView.findViewById(R.id.textview_earn_bonus);
		claimButton = (Button)itemView.findViewById(R.id.button_claim);
		claimProgressBar = itemView.findViewById(R.id.button_claim_progressbar);
		claimedText = (TextView)itemView.findViewById(R.id.textview_claimed);
		return;
	}
}
