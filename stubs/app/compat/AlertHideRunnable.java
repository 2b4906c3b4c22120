// Stand-in for the Alerter task that takes a hidden banner off the screen (kind 0, the only kind).
package app.compat;

import android.view.ViewGroup;

public final class AlertHideRunnable implements Runnable {
    public final AlertView alert;
    public final int kind;

    public AlertHideRunnable(AlertView alert, int kind) {
        this.alert = alert;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (alert.getParent() != null) {
            ((ViewGroup) alert.getParent()).removeView(alert);
        }
    }
}
