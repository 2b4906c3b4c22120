package operation;

import android.content.Context;

import app.privevo.ui.LifecycleEvent;

/**
 * A lifecycle event that carries a payload; only the payload goes to the event bus.
 */
public class ItemEvent extends LifecycleEvent {
    public Object payload;

    /** An event, not a usage collector: there is nothing to collect. */
    @Override
    public void collectUsage(Context context) {
    }
}
