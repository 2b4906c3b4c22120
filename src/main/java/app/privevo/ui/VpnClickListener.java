package app.privevo.ui;

import android.view.View;
import android.widget.Toast;

import app.api.ServerApi;
import com.dorvefen.privevo.VPNActivity;

/**
 * Proxy warning screen: kind 0 reports that no proxy is in use (a false positive), kind 1
 * dismisses the warning.
 */
public final class VpnClickListener implements View.OnClickListener {
    public final VPNActivity activity;
    public final int kind;

    public VpnClickListener(VPNActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 0) {
            new ServerApi(1);
            ServerApi.sendDebugLog("VPN", "false proxy positive reported");
            Toast.makeText(activity, "Thank you, your report was sent.", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.proxyWarningDismissed = true;
        activity.finish();
    }
}
