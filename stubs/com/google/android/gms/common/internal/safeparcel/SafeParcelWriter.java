// Stand-in for Play services SafeParcelWriter: writes tagged fields inside an object header.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class SafeParcelWriter {
    private SafeParcelWriter() {
    }

    /** beginObjectHeader: returns the position the size is counted from. */
    public static int A0(int id, Parcel parcel) {
        return begin(parcel, id);
    }

    /** finishObjectHeader */
    public static void B0(int start, Parcel parcel) {
        finish(parcel, start);
    }

    /** writeInt */
    public static void p0(Parcel parcel, int id, int value) {
        parcel.writeInt(id | 4 << 16);
        parcel.writeInt(value);
    }

    /** writeLong */
    public static void q0(Parcel parcel, int id, long value) {
        parcel.writeInt(id | 8 << 16);
        parcel.writeLong(value);
    }

    /** writeString */
    public static void v0(Parcel parcel, int id, String value, boolean writeNull) {
        if (value == null) {
            absent(parcel, id, writeNull);
            return;
        }
        int start = begin(parcel, id);
        parcel.writeString(value);
        finish(parcel, start);
    }

    /** writeByteArray */
    public static void n0(Parcel parcel, int id, byte[] value, boolean writeNull) {
        if (value == null) {
            absent(parcel, id, writeNull);
            return;
        }
        int start = begin(parcel, id);
        parcel.writeByteArray(value);
        finish(parcel, start);
    }

    /** writeBundle */
    public static void m0(Parcel parcel, int id, Bundle value, boolean writeNull) {
        if (value == null) {
            absent(parcel, id, writeNull);
            return;
        }
        int start = begin(parcel, id);
        parcel.writeBundle(value);
        finish(parcel, start);
    }

    /** writeParcelable */
    public static void u0(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        if (value == null) {
            absent(parcel, id, writeNull);
            return;
        }
        int start = begin(parcel, id);
        value.writeToParcel(parcel, flags);
        finish(parcel, start);
    }

    /** writeList */
    public static void z0(Parcel parcel, int id, List value, boolean writeNull) {
        if (value == null) {
            absent(parcel, id, writeNull);
            return;
        }
        int start = begin(parcel, id);
        parcel.writeList(value);
        finish(parcel, start);
    }

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        parcel.writeInt(id | 4 << 16);
        parcel.writeInt(value ? 1 : 0);
    }

    public static void writeShort(Parcel parcel, int id, short value) {
        parcel.writeInt(id | 4 << 16);
        parcel.writeInt(value);
    }

    public static void writeBooleanObject(Parcel parcel, int id, Boolean value, boolean writeNull) {
        if (value == null) {
            absent(parcel, id, writeNull);
        } else {
            writeBoolean(parcel, id, value);
        }
    }

    public static void writeInteger(Parcel parcel, int id, Integer value, boolean writeNull) {
        if (value == null) {
            absent(parcel, id, writeNull);
        } else {
            p0(parcel, id, value);
        }
    }

    public static void writeLongObject(Parcel parcel, int id, Long value, boolean writeNull) {
        if (value == null) {
            absent(parcel, id, writeNull);
        } else {
            q0(parcel, id, value);
        }
    }

    public static void writeDouble(Parcel parcel, int id, Double value, boolean writeNull) {
        if (value == null) {
            absent(parcel, id, writeNull);
        } else {
            parcel.writeInt(id | 8 << 16);
            parcel.writeDouble(value);
        }
    }

    public static void writeStringArray(Parcel parcel, int id, String[] value, boolean writeNull) {
        if (value == null) {
            absent(parcel, id, writeNull);
            return;
        }
        int start = begin(parcel, id);
        parcel.writeStringArray(value);
        finish(parcel, start);
    }

    public static <T extends Parcelable> void writeTypedList(Parcel parcel, int id, List<T> value, boolean writeNull) {
        if (value == null) {
            absent(parcel, id, writeNull);
            return;
        }
        int start = begin(parcel, id);
        parcel.writeTypedList(value);
        finish(parcel, start);
    }

    private static void absent(Parcel parcel, int id, boolean writeNull) {
        if (writeNull) {
            parcel.writeInt(id);
        }
    }

    private static int begin(Parcel parcel, int id) {
        parcel.writeInt(id | 0xFFFF0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private static void finish(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}
