package operation;

import app.privevo.ui.LifecycleEvent;

/**
 * Events every lifecycle owner can send.
 */
public interface LifecycleConstants {
    LifecycleEvent CREATE_EVENT = new ViewEvent();
}
