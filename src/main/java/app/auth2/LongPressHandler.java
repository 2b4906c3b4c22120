package app.auth2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The status callback sent to the Google auth service with a call (mode 0 = call 102, 1 = 103);
 * the service reports back through it.
 */
public final class LongPressHandler extends Binder implements IInterface {
    public final Object operation;
    public final int mode;

    public LongPressHandler(Object operation, int mode) {
        this.operation = operation;
        this.mode = mode;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
