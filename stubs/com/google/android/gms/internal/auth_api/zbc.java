// Stand-in for Play services' auth parcel helpers (shipped obfuscated name).
package com.google.android.gms.internal.auth_api;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class zbc {
    private zbc() {
    }

    /** Writes a present-flag then the parcelable. */
    public static void zbc(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    /** Writes the interface's binder. */
    public static void zbd(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value.asBinder());
    }
}
