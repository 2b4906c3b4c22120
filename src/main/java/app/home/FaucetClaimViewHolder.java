/*
 * Drives the faucet claim button row. startCountdown either dims the button and starts a timer
 * that ticks each second, or restores the enabled look. updateResetState switches the reset area
 * between hidden, ready and loading. The running timer is kept in countDownTimer so a later call
 * can cancel it before starting another. The send button also reports touch-down positions to the
 * fragment through TouchListener.
 */
package app.home;

import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.privevo.ui.ClickHandler;
import app.privevo.ui.MultiModeTimer;

import com.dorvefen.privevo.R;
import com.dorvefen.privevo.home.HomeFragment;

public final class FaucetClaimViewHolder extends BaseHomeViewHolder {
    public final HomeFragment homeFragment;

    public final LinearLayout resetTimeLayout;
    public final TextView sendButtonText;



    public FaucetClaimViewHolder(HomeFragment fragment, View v) {
        super(v);
        homeFragment = fragment;
        view = v;

        ConstraintLayout sendButtonLayout = (ConstraintLayout) view.findViewById(R.id.button_send_layout);
        sendButtonText = (TextView) view.findViewById(R.id.button_send);
        resetTimeLayout = (LinearLayout) view.findViewById(R.id.ll_reset_time);


        // The touch listener only records the down position and returns false, so the click
        // listener set next still fires.
        sendButtonLayout.setOnTouchListener(new TouchListener(fragment, TouchListener.TYPE_onTouch_observeSwipe));
        sendButtonLayout.setOnClickListener(new ClickHandler(20, this, fragment));
        resetTimeLayout.setOnClickListener(new com.applovin.impl.a.a.IndexedClickListener(this, 17));
    }

    @Override
    public final void bind(int position) {}


    public final void startCountdown(int seconds) {
        // Any non-positive value, zero included, ends the countdown and resets the button.
        if (seconds > 0) {
            // Cancelling first keeps two timers from ticking on the same button.
            if (countDownTimer != null) countDownTimer.cancel();
            sendButtonText.setTextColor(homeFragment.getResources().getColor(R.color.whiteDisabled));
            sendButtonText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // Seconds become milliseconds: 30 gives 30000 ms with a 1000 ms interval, so about 30
            // ticks. The timer is handed this holder along with mode 4.
            countDownTimer = new MultiModeTimer(this, seconds * 1000, 1000, 4).start();
        }
        else {
            if (countDownTimer != null) countDownTimer.cancel();
            sendButtonText.setText("FAUCET CLAIM");
            sendButtonText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            sendButtonText.setTextColor(homeFragment.getResources().getColor(R.color.white));
            // Only this branch clears remainingSeconds; the countdown branch leaves it alone.
            remainingSeconds = 0;
        }
    }
    public final void updateResetState(int state) {
        // Returns early when the reset layout was not found in the inflated row.
        if (resetTimeLayout == null) return;
        // State 0 hides the area, 1 shows RESET with its icon, and 2 shows LOADING with a spinner;
        // any other value leaves the views unchanged.
        switch (state) {
            case 0:
                resetTimeLayout.setVisibility(View.GONE);
                break;
            case 1:
                resetTimeLayout.setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.textview_reset_time)).setText("RESET");
                view.findViewById(R.id.imageview_reset_time).setVisibility(View.VISIBLE);
                view.findViewById(R.id.progressBar_reset_time).setVisibility(View.GONE);
                break;
            case 2:
                resetTimeLayout.setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.textview_reset_time)).setText("LOADING");
                view.findViewById(R.id.imageview_reset_time).setVisibility(View.GONE);
                view.findViewById(R.id.progressBar_reset_time).setVisibility(View.VISIBLE);
                break;
        }
    }
    

    /**
     * The active timer, or null before the first countdown.
     */
    public CountDownTimer countDownTimer = null;
    public int remainingSeconds = 0;
}
