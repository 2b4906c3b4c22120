package com.applovin.impl.sdk.utils;

import android.view.View;

import app.account.DeleteAccountFragment;

/** Shows the delete-account information once it arrives. */
public final class g0_2 implements Runnable {
    public final DeleteAccountFragment a;
    public final String b;
    public final boolean c;

    public g0_2(DeleteAccountFragment fragment, String message, boolean buttonsVisible) {
        this.a = fragment;
        this.b = message;
        this.c = buttonsVisible;
    }

    @Override
    public final void run() {
        DeleteAccountFragment fragment = a;
        fragment.infoText.setText(b);
        fragment.progressBar.setVisibility(View.GONE);
        fragment.deleteButton.setVisibility(c ? View.VISIBLE : View.GONE);
        fragment.backButton.setVisibility(View.VISIBLE);
    }
}
