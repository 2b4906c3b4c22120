// Stand-in for a Play services service binder proxy (renamed).
package service;

import android.os.IBinder;

import com.google.android.gms.internal.base.zaa;

public class ServiceInterface extends zaa {
    public ServiceInterface(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
