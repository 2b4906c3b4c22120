package privevo.ui;

import app.executor.ResultHandler;

/** Told whether the entered code is complete, each time it changes. */
public interface BundleCallback extends ResultHandler {
    default void onCodeChanged(boolean complete) {
        onBooleanResult(complete);
    }
}
