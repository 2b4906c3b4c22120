package app.privevo.ui;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Locale;
import java.util.Random;

import app.giftcard.UiTaskRunnable;
import app.home.FaucetClaimViewHolder;
import app.home.OfferViewHolder;
import app.leaderboard.LeaderboardFragment;
import app.offerwall.AdViewHolder;
import com.dorvefen.privevo.BanActivity;
import com.dorvefen.privevo.NiceProgressBar;
import com.dorvefen.privevo.SplashScreen;
import com.dorvefen.privevo.views.TimerView;

/**
 * One countdown for several screens; the mode picks what a tick and the finish do with the owner:
 * 0 ban countdown, 1 loading messages, 2 splash wait, 3 daily quests, 4 faucet claim button,
 * 5 leaderboard draw, 6 rewarded-ad button, 7 offer timer.
 */
public final class MultiModeTimer extends CountDownTimer {
    public final Object owner;
    public final int mode;

    public MultiModeTimer(Object owner, long millisInFuture, long countDownInterval, int mode) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        long seconds = millisUntilFinished / 1000;
        switch (mode) {
            case 0:
                ((BanActivity) owner).countdownText.setText(hms(seconds));
                break;
            case 1: {
                NiceProgressBar bar = (NiceProgressBar) owner;
                // Steps through the shuffled messages and stays on the last one.
                if (bar.currentIndex < bar.loadingMessages.size() - 1) bar.currentIndex++;
                bar.messageText.setText((String) bar.loadingMessages.get(bar.currentIndex));
                break;
            }
            case 3:
            case 5:
                showClock(seconds);
                break;
            case 4:
                // The claim button stays shut while seconds are left.
                ((FaucetClaimViewHolder) owner).remainingSeconds = (int) seconds;
                ((FaucetClaimViewHolder) owner).sendButtonText.setText(hms(seconds));
                break;
            case 6:
                ((AdViewHolder) owner).descText.setText("NEXT VIDEO IN " + hms(seconds));
                break;
            case 7:
                ((TimerView) owner).updateDisplay(seconds);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onFinish() {
        switch (mode) {
            case 0:
                ((BanActivity) owner).countdownText.setText(hms(0));
                break;
            case 1: {
                NiceProgressBar bar = (NiceProgressBar) owner;
                bar.messageText.setText((String) bar.errorMessages.get(new Random().nextInt(bar.errorMessages.size())));
                break;
            }
            case 2:
                ((SplashScreen) owner).openNextScreen();
                break;
            case 3:
            case 5:
                showClock(0);
                break;
            case 4:
                ((FaucetClaimViewHolder) owner).startCountdown(0);
                break;
            case 6:
                // The wait is over: the offerwalls screen asks the server for the ad state again.
                new UiTaskRunnable(this, 7).run();
                break;
            case 7:
                ((TimerView) owner).updateDisplay(0);
                break;
            default:
                break;
        }
    }

    /** The daily quests' (3) or the leaderboard's (5) hour, minute and second fields. */
    private void showClock(long seconds) {
        TextView[] clock = mode == 3
                ? new TextView[]{((OfferViewHolder) owner).hourText, ((OfferViewHolder) owner).minuteText, ((OfferViewHolder) owner).secondText}
                : new TextView[]{((LeaderboardFragment) owner).hourView, ((LeaderboardFragment) owner).minuteView, ((LeaderboardFragment) owner).secondView};
        clock[0].setText(String.format(Locale.US, "%02d", seconds / 3600));
        clock[1].setText(String.format(Locale.US, "%02d", seconds % 3600 / 60));
        clock[2].setText(String.format(Locale.US, "%02d", seconds % 60));
    }

    private static String hms(long seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
