/*
 * Runs one of two remote auth calls on an AuthClient, picked by `mode`: 0 sends transaction code
 * 102 and any other value sends 103. Each branch gets a parcel from the service and writes a
 * LongPressHandler callback carrying the same mode, then the client's options, and sends the
 * parcel. A failed call's result is just its Status. Checked exceptions from the binder call are
 * rethrown unchecked through sneakyThrow.
 */
package app.auth2;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.o_2;
import com.google.android.gms.common.api.s_2;
import com.google.android.gms.internal.auth_api.zba;
import com.google.android.gms.internal.auth_api.zbc;

public final class ServiceCallOperation extends ApiCallBase {
    public final int mode;

    public ServiceCallOperation(o_2 apiClient, int i) {
        super(apiClient);
        this.mode = i;
    }

    @Override
    public final s_2 createFailedResult(Status status) {
        // The Status itself is the failure result, so callers get the status code and nothing
        // else.
        return status;
    }

    @Override
    public final void doExecute(com.google.android.gms.common.api.b_2 anyClient) {
        try {
            switch (this.mode) {
                case 0:
                    // The client passed in must be an AuthClient; any other type throws
                    // ClassCastException here.
                    AuthClient client = (AuthClient) anyClient;
                    zba service = client.getService();
                    LongPressHandler longPressHandler = new LongPressHandler(this, 0);
                    Parcel parcelZba = service.zba();
                    // The callback is written before the options, in the order the receiving
                    // service reads them.
                    zbc.zbd(parcelZba, longPressHandler);
                    zbc.zbc(parcelZba, client.options);
                    service.zbb(102, parcelZba);
                    return;
                default:
                    AuthClient client2 = (AuthClient) anyClient;
                    zba service2 = client2.getService();
                    LongPressHandler longPressHandler2 = new LongPressHandler(this, 1);
                    Parcel parcelZba2 = service2.zba();
                    zbc.zbd(parcelZba2, longPressHandler2);
                    zbc.zbc(parcelZba2, client2.options);
                    service2.zbb(103, parcelZba2);
                    return;
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns. The `throw` keyword only satisfies Java's flow rules, and
            // the original exception reaches the caller unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the service call without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // With T erased, the cast checks nothing at run time, so any Throwable passes through
        // without being wrapped.
        throw (T) thrown;
    }
}
