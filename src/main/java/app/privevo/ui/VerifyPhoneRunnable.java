package app.privevo.ui;

import com.dorvefen.privevo.VerifyPhoneActivity;

/**
 * Started on its own thread once the server accepts the SMS code (answer 55, kind 0, the only
 * kind): it finishes the verification on the activity's UI thread.
 */
public final class VerifyPhoneRunnable implements Runnable {
    public final VerifyPhoneActivity activity;
    public final int kind;

    public VerifyPhoneRunnable(VerifyPhoneActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    activity.onPhoneVerified();
                }
            }
        });
    }
}
