package app.home;

import android.content.DialogInterface;

/**
 * Closing the captcha prompt any other way than with "Solve Captcha" still shows the captcha
 * grid while the home screen is up, since the claim needs it.
 */
public final class CaptchaDismissListener implements DialogInterface.OnDismissListener {
    public final ServerResponseCallback callback;
    public final boolean[] solved;
    public final String captcha;
    public final String id;
    public final String equation;
    public final String type;

    public CaptchaDismissListener(ServerResponseCallback callback, boolean[] solved, String captcha,
                                  String id, String equation, String type) {
        this.callback = callback;
        this.solved = solved;
        this.captcha = captcha;
        this.id = id;
        this.equation = equation;
        this.type = type;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (!solved[0] && callback.fragment.isVisible()) {
            solved[0] = true;
            callback.fragment.showCaptcha(captcha, id, equation, type);
        }
    }
}
