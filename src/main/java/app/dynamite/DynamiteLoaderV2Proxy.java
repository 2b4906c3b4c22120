/*
 * Client-side binder proxy for IDynamiteLoaderV2. Each method writes a wrapper, the
 * provider-installer module name, a version and a second wrapper, sends a transaction, and unwraps
 * the returned binder. The two methods differ only in the transaction code, 2 or 3.
 */
package app.dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzc;

import app.wrapper.ObjectWrapper;
import app.wrapper.ObjectWrapperBinder;

public final class DynamiteLoaderV2Proxy extends zza {
    public DynamiteLoaderV2Proxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
    }

    public final ObjectWrapperBinder createProviderContext(ObjectWrapper objectWrapper, int moduleVersion, ObjectWrapper secondWrapper) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, objectWrapper);
        data.writeString("com.google.android.gms.providerinstaller.dynamite");
        data.writeInt(moduleVersion);
        zzc.zze(data, secondWrapper);
        // The write order above must match the order the remote side reads for transaction 2. The
        // reply parcel is recycled only after the binder has been read from it.
        Parcel reply = zzB(2, data);
        ObjectWrapperBinder result = ObjectWrapper.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final ObjectWrapperBinder createLocalProviderContext(ObjectWrapper objectWrapper, int moduleVersion, ObjectWrapper secondWrapper) throws RemoteException {
        Parcel data = zza();
        zzc.zze(data, objectWrapper);
        data.writeString("com.google.android.gms.providerinstaller.dynamite");
        data.writeInt(moduleVersion);
        zzc.zze(data, secondWrapper);
        // This is identical to the call above except for transaction code 3.
        Parcel reply = zzB(3, data);
        ObjectWrapperBinder result = ObjectWrapper.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
