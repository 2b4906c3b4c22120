// Stand-in for reCAPTCHA's RecaptchaAction (not served here).
package com.google.android.recaptcha;

public final class RecaptchaAction {
    public final String action;

    public RecaptchaAction(String action) {
        this.action = action;
    }
}
