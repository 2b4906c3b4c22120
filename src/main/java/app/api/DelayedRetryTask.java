/*
 * Resends a withdrawal in two stages chosen by mode. Mode 0 blocks its calling thread for a second
 * and then, if the owner's fragment is still visible, posts a mode 1 copy of itself to the UI
 * thread. Any other mode builds a fresh WithdrawResponseHandler for the same fragment and resends
 * the request.
 */
package app.api;

import androidx.fragment.app.Fragment;

import app.privevo.ui.WithdrawalInfo;

public final class DelayedRetryTask implements Runnable {
    public final int mode;
    public final WithdrawResponseHandler owner;
    public final WithdrawalInfo request;

    public DelayedRetryTask(WithdrawResponseHandler owner, WithdrawalInfo request, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        WithdrawResponseHandler owner = this.owner;
        if (mode == 0) {
            // Waits a second, then resends on the UI thread if the fragment is still shown.
            try {
                // An interrupt only cuts the wait short; the visibility check still runs.
                Thread.sleep(1000L);
            } catch (InterruptedException ignored) {
            }
            Fragment fragment = owner.fragment;
            if (fragment.isVisible()) {
                fragment.getActivity().runOnUiThread(new DelayedRetryTask(owner, request, 1));
                return;
            }
            return;
        }
        WithdrawResponseHandler handler = new WithdrawResponseHandler(owner.fragment);
        boolean checkIfBinance = owner.checkIfBinance;
        int ss = owner.ss;
        int speed = owner.speed;
        // Coin id and amount are sent as 0, and the last argument, which RetryErrorListener fills
        // with its retry count, is 0 as well. Only the request and the owner's flag, ss and speed
        // carry over.
        handler.sendWithdraw(request, 0, 0L, checkIfBinance, ss, speed, 0);
    }
}
