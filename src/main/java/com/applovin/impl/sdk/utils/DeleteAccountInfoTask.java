package com.applovin.impl.sdk.utils;

import android.view.View;

import app.account.DeleteAccountFragment;

/** Shows the delete-account information once it arrives. */
public final class DeleteAccountInfoTask implements Runnable {
    public final DeleteAccountFragment fragment;
    public final String message;
    public final boolean buttonsVisible;

    public DeleteAccountInfoTask(DeleteAccountFragment fragment, String message, boolean buttonsVisible) {
        this.fragment = fragment;
        this.message = message;
        this.buttonsVisible = buttonsVisible;
    }

    @Override
    public final void run() {
        fragment.infoText.setText(message);
        fragment.progressBar.setVisibility(View.GONE);
        fragment.deleteButton.setVisibility(buttonsVisible ? View.VISIBLE : View.GONE);
        fragment.backButton.setVisibility(View.VISIBLE);
    }
}
