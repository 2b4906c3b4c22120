// Stand-in for Play services IObjectWrapper (renamed): a binder interface around a wrapped object.
package app.wrapper;

import android.os.IBinder;
import android.os.IInterface;

public interface ObjectWrapper extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    static ObjectWrapperBinder asInterface(IBinder binder) {
        return binder == null ? null : new ObjectWrapperBinder(binder);
    }
}
