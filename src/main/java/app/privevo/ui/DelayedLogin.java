/*
 * Runs a delayed login for the welcome screen. Unless the activity already has a resume pending,
 * it sleeps five seconds, checks again and then sends a login of type 4 with the stored address
 * and nonce. Because it blocks its thread for five seconds, running it on the UI thread would
 * freeze the screen. The kind only picks which log message an interruption produces.
 */
package app.privevo.ui;

import androidx.appcompat.widget.NanoLoginListener;

import com.dorvefen.privevo.WelcomeActivity;

import logging.AppLog;

public final class DelayedLogin implements Runnable {

    public final int kind;
    public final NanoLoginListener owner;
    public final String nanoAddress;
    public final String nonce;

    public DelayedLogin(NanoLoginListener owner, String nanoAddress, String nonce, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.nanoAddress = nanoAddress;
        this.nonce = nonce;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                NanoLoginListener _this = owner;
                String nanoAddress = this.nanoAddress;
                String nonce = this.nonce;
                _this.getClass();
                try {
                    // owner.activity must be a WelcomeActivity, otherwise the cast throws.
                    if (!((WelcomeActivity) _this.activity).pendingResume) {
                        Thread.sleep(5000);
                    }
                    // Checked again after the wait, so a resume that arrives during the sleep
                    // cancels the login. If a resume is already pending at the start, neither the
                    // wait nor the login happens.
                    if (!((WelcomeActivity) _this.activity).pendingResume) {
                        ((WelcomeActivity) _this.activity).sendLogin(4, nanoAddress, nonce, "", "", "");
                    }
                } catch (InterruptedException e) {
                    AppLog.log(2, "InterruptedException on handleLoginWithNanoAddress (1)");
                }
            }
            break;
            default: {
                NanoLoginListener _this = owner;
                String nanoAddress = this.nanoAddress;
                String nonce = this.nonce;
                _this.getClass();
                try {
                    if (!((WelcomeActivity) _this.activity).pendingResume) {
                        Thread.sleep(5000);
                    }
                    if (!((WelcomeActivity) _this.activity).pendingResume) {
                        ((WelcomeActivity) _this.activity).sendLogin(4, nanoAddress, nonce, "", "", "");
                    }
                } catch (InterruptedException e) {
                    AppLog.log(2, "InterruptedException on handleLoginWithNanoAddress (2)");
                }
            }
        }
    }
}
