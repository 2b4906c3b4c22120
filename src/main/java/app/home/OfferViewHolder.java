/*
 * Offer section holder that looks up the XP text, the hour, minute and second texts and a nested
 * RecyclerView once, in the constructor, and gives the nested list a LinearLayoutManager. bind is
 * empty, so this class never fills those views; they stay reachable through the public final
 * fields.
 */
package app.home;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvefen.privevo.R;
import com.dorvefen.privevo.home.HomeFragment;

public final class OfferViewHolder extends BaseHomeViewHolder {
    public final HomeFragment fragment;

    /**
     * Starts null and is not final; nothing in this class creates, starts or cancels it.
     */
    public CountDownTimer countdownTimer;

    public final TextView xpText;
    public final TextView hourText;
    public final TextView minuteText;
    public final TextView secondText;
    public final RecyclerView recyclerView;

    public OfferViewHolder(HomeFragment fragment, View itemView) {
        super(itemView);
        this.countdownTimer = null;
        this.fragment = fragment;
        this.rootView = itemView;
        this.xpText = (TextView) rootView.findViewById(R.id.xp);
        this.hourText = (TextView) rootView.findViewById(R.id.textview_hour);
        this.minuteText = (TextView) rootView.findViewById(R.id.textview_minute);
        this.secondText = (TextView) rootView.findViewById(R.id.textview_second);
        this.recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        fragment.getActivity();
        this.recyclerView.setLayoutManager(new LinearLayoutManager(1));
    }

    @Override
    public final void bind(int position) {
    }
}
