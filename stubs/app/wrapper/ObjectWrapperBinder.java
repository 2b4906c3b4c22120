// Stand-in for Play services IObjectWrapper's client proxy (renamed).
package app.wrapper;

import android.os.IBinder;

public final class ObjectWrapperBinder implements ObjectWrapper {
    private final IBinder remote;

    public ObjectWrapperBinder(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
