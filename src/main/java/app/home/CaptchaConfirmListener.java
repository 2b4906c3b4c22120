package app.home;

import android.view.View;

import app.privevo.ui.AlertDialogBuilder;

/**
 * "Solve Captcha" in the captcha prompt: marks the prompt as answered, closes it and shows the
 * captcha grid on the home screen.
 */
public final class CaptchaConfirmListener implements View.OnClickListener {
    public final ServerResponseCallback callback;
    public final boolean[] solved;
    public final AlertDialogBuilder dialog;
    public final String captcha;
    public final String id;
    public final String equation;
    public final String type;

    public CaptchaConfirmListener(ServerResponseCallback callback, boolean[] solved, AlertDialogBuilder dialog,
                                  String captcha, String id, String equation, String type) {
        this.callback = callback;
        this.solved = solved;
        this.dialog = dialog;
        this.captcha = captcha;
        this.id = id;
        this.equation = equation;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        // Set before dismissing, so the dismiss listener leaves the grid alone.
        solved[0] = true;
        dialog.dismiss();
        callback.fragment.showCaptcha(id, captcha, equation, type);
    }
}
