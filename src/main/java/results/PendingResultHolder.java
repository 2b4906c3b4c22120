package results;

import app.dispatch.TaggedCallbackHandler;
import app.ui.color.ComplexColor;
import com.google.android.gms.common.api.internal.LifecycleCallback;

/**
 * Delivers a result on the thread it is posted to. Kind 0 hands value, a request's data, to the
 * TaggedCallbackHandler as a success. Kind 9 brings a LifecycleCallback added late to a
 * lifecycle fragment (the ComplexColor owner) up to the state the fragment has reached.
 */
public final class PendingResultHolder implements Runnable {
    public final Object owner;
    public final Object callback;
    public final Object value;
    public final int kind;

    public PendingResultHolder(Object owner, Object callback, Object value, int kind) {
        this.owner = owner;
        this.callback = callback;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 9: {
                ComplexColor fragment = (ComplexColor) this.owner;
                LifecycleCallback lifecycleCallback = (LifecycleCallback) this.callback;
                // States: 1 created, 2 started, 3 resumed, 4 stopped, 5 destroyed.
                int state = fragment.state;
                if (state > 0) {
                    lifecycleCallback.onCreate(null);
                }
                if (state >= 2) {
                    lifecycleCallback.onStart();
                }
                if (state >= 3) {
                    lifecycleCallback.onResume();
                }
                if (state >= 4) {
                    lifecycleCallback.onStop();
                }
                if (state >= 5) {
                    lifecycleCallback.onDestroy();
                }
                return;
            }
            default:
                ((TaggedCallbackHandler) this.callback).onSuccess(0, this.value);
        }
    }
}
