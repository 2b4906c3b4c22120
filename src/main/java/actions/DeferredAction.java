package actions;

import android.view.View;

import app.account.CompositeHandler;
import app.account.UsernameSettingsFragment;

/**
 * Runs on the UI thread after the current username has arrived (kind 14, the only kind): shows it
 * in the edit box and lets the user change it.
 */
public final class DeferredAction implements Runnable {
    public final CompositeHandler handler;
    public final int kind;

    public DeferredAction(CompositeHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public final void run() {
        UsernameSettingsFragment fragment = (UsernameSettingsFragment) handler.target;
        fragment.usernameInput.setText(fragment.username);
        fragment.progressBar.setVisibility(View.GONE);
        fragment.usernameLayout.setVisibility(View.VISIBLE);
        fragment.updateButton.setOnClickListener(new com.applovin.impl.a.a.IndexedClickListener(fragment, 28));
    }
}
