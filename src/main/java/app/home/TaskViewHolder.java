/*
 * Task-row holder that finds the quest and reward texts, completed icon, claim button, progress
 * bar and info icon once in the constructor, so binding code reads them from final fields without
 * repeated lookups.
 */
package app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvefen.privevo.R;

public final class TaskViewHolder extends RecyclerView.ViewHolder {
    public final TextView questText;
    public final TextView rewardText;
    public final ImageView completedIcon;
    public final View claimButton;
    public final ProgressBar progressBar;
    public final ImageView infoIcon;

    public TaskViewHolder(View view) {
        super(view);
        this.questText = (TextView) view.findViewById(R.id.textview_quest);
        this.rewardText = (TextView) view.findViewById(R.id.textview_reward);
        this.completedIcon = (ImageView) view.findViewById(R.id.imageview_completed);
        this.claimButton = view.findViewById(R.id.button_claim);
        this.progressBar = (ProgressBar) view.findViewById(R.id.progress);
        // The info icon's id comes from com.appsflyer.R, not the app's R; findViewById returns
        // null if the row has no view with it.
        this.infoIcon = (ImageView) view.findViewById(com.appsflyer.R.id.info);
    }
}
