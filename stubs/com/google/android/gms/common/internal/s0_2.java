// Stand-in for the Play services internal service connection (obfuscated name).
package com.google.android.gms.common.internal;

import android.content.ServiceConnection;

public abstract class s0_2 implements ServiceConnection {
}
