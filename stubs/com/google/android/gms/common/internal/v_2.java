// Stand-in for a Play services parcelable request sent to a service (obfuscated name).
package com.google.android.gms.common.internal;

import android.os.Parcelable;

public abstract class v_2 implements Parcelable {
}
