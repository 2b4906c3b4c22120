/*
 * A RecyclerView holder that looks up its three text views once, in the constructor. Code that
 * binds a row can then set the offer, date and reward text without a lookup each time.
 */
package app.profile;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvefen.privevo.R;

public final class OfferViewHolder extends RecyclerView.ViewHolder {
    public final TextView offerText;
    public final TextView dateText;
    public final TextView rewardText;

    public OfferViewHolder(View view) {
        super(view);
        offerText = view.findViewById(R.id.textview_offer);
        dateText = view.findViewById(R.id.textview_date);
        rewardText = view.findViewById(R.id.textview_reward);
    }
}
