/*
 * Shows the VPN warning layout and gives its report text and dismiss button VpnClickListener modes
 * 0 and 1, each holding this activity.
 */
package com.dorvefen.privevo;

import android.os.Bundle;
import android.view.View;

import app.privevo.ui.VpnClickListener;

import app.dispatch.OptionsHost;

public class VPNActivity extends OptionsHost {
    public boolean proxyWarningDismissed = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.novpnwarning_layout);

        View text_report_vpn = findViewById(R.id.text_report_false_proxy_positive);
        text_report_vpn.setOnClickListener(new VpnClickListener(VPNActivity.this, 0));

        View dismissButton = findViewById(R.id.button9);
        dismissButton.setOnClickListener(new VpnClickListener(VPNActivity.this, 1));

    }

}
