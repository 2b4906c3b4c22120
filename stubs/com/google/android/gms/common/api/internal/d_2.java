// Stand-in for Play services BaseImplementation.ApiMethodImpl (obfuscated name): runs on a client and holds its result.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.b_2;
import com.google.android.gms.common.api.i_2;
import com.google.android.gms.common.api.o_2;
import com.google.android.gms.common.api.s_2;

public abstract class d_2 {
    public final i_2 api;
    public final o_2 client;
    private Object result;

    public d_2(i_2 api, o_2 client) {
        this.api = api;
        this.client = client;
    }

    public abstract s_2 createFailedResult(Status status);

    public abstract void doExecute(b_2 client) throws android.os.RemoteException;

    public void setResult(Object result) {
        this.result = result;
    }
}
