// Stand-in for Play Core's service-callback binder base (renamed).
package remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class ServiceCallback extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
