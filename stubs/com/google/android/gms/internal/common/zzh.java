// Stand-in for Play services' internal Handler (shipped obfuscated name).
package com.google.android.gms.internal.common;

import android.os.Handler;
import android.os.Looper;

public class zzh extends Handler {
    public zzh(Looper looper) {
        super(looper);
    }
}
