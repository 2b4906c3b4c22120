// Stand-in for Play services RemoteCall (obfuscated name): one call on a connected client that completes a task source.
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

public interface s_2 {
    void accept(Object client, Object completionSource) throws RemoteException;
}
