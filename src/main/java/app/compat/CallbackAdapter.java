package app.compat;

import android.os.Handler;

import app.privevo.ui.CompletionCallback;
import app.privevo.ui.OfferwallManager;
import theoremreach.com.theoremreach.TheoremReachSurveyListener;

/**
 * TheoremReach reward-center listener of OfferwallManager (kind 15, the only kind): opening the
 * center marks the manager active and ends the caller's loading state on the handler's thread;
 * closing it clears the flag.
 */
public final class CallbackAdapter implements TheoremReachSurveyListener {
    public final OfferwallManager manager;
    public final Handler handler;
    public final CompletionCallback listener;
    public final int kind;

    public CallbackAdapter(OfferwallManager manager, Handler handler, CompletionCallback listener, int kind) {
        this.manager = manager;
        this.handler = handler;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void onRewardCenterOpened() {
        manager.setActive(true);
        handler.post(listener::onDone);
    }

    @Override
    public final void onRewardCenterClosed() {
        manager.setActive(false);
    }
}
