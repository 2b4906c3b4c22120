// Stand-in for Play services' internal Handler (shipped obfuscated name).
package com.google.android.gms.internal.base;

import android.os.Handler;
import android.os.Looper;

public class zaq extends Handler {
    public zaq(Looper looper) {
        super(looper);
    }
}
