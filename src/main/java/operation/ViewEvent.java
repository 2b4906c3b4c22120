package operation;

import android.content.Context;

import app.privevo.ui.LifecycleEvent;

/**
 * A lifecycle event that also goes to the event bus as it is.
 */
public class ViewEvent extends LifecycleEvent {
    /** An event, not a usage collector: there is nothing to collect. */
    @Override
    public void collectUsage(Context context) {
    }
}
