// Stand-in for R8-merged static helpers: GMS SafeParcelReader, AndroidX TypedArrayUtils, Volley.newRequestQueue, Glide Preconditions, outlined StringBuilder/equals helpers.
package com.bumptech.glide;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import org.xmlpull.v1.XmlPullParser;

import app.mine.MultiDispatcher;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.util.ArrayList;
import java.util.Objects;

public final class c_2 {
    private c_2() {
    }

    // ---- request queue

    /** A started request queue with its disk cache in the app's cache directory. */
    public static RequestQueue h0(Context context, HurlStack stack) {
        RequestQueue queue = new RequestQueue(new DiskBasedCache(new MultiDispatcher(context).getVolleyCacheDir()), stack != null ? stack : new HurlStack(null));
        queue.start();
        return queue;
    }

    // ---- small helpers

    public static StringBuilder a(String start) {
        return new StringBuilder(start);
    }

    public static boolean v(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static <T> T d(T value) {
        if (value == null) {
            throw new NullPointerException("Argument must not be null");
        }
        return value;
    }

    /** The name of a Play services status code. */
    public static String S(int code) {
        switch (code) {
            case -1: return "SUCCESS_CACHE";
            case 0: return "SUCCESS";
            case 2: return "SERVICE_VERSION_UPDATE_REQUIRED";
            case 3: return "SERVICE_DISABLED";
            case 4: return "SIGN_IN_REQUIRED";
            case 5: return "INVALID_ACCOUNT";
            case 6: return "RESOLUTION_REQUIRED";
            case 7: return "NETWORK_ERROR";
            case 8: return "INTERNAL_ERROR";
            case 10: return "DEVELOPER_ERROR";
            case 13: return "ERROR";
            case 14: return "INTERRUPTED";
            case 15: return "TIMEOUT";
            case 16: return "CANCELED";
            case 17: return "API_NOT_CONNECTED";
            case 18: return "DEAD_CLIENT";
            case 19: return "REMOTE_EXCEPTION";
            case 20: return "CONNECTION_SUSPENDED_DURING_CALL";
            case 21: return "RECONNECTION_TIMED_OUT_DURING_UPDATE";
            case 22: return "RECONNECTION_TIMED_OUT";
            default: return "unknown status code: " + code;
        }
    }

    // ---- attributes of drawable/color XML

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public static boolean W(XmlPullParser parser, String name) {
        return parser.getAttributeValue(ANDROID_NS, name) != null;
    }

    public static float J(TypedArray array, XmlPullParser parser, String name, int index, float fallback) {
        return W(parser, name) ? array.getFloat(index, fallback) : fallback;
    }

    public static int K(TypedArray array, XmlPullParser parser, String name, int index, int fallback) {
        return W(parser, name) ? array.getInt(index, fallback) : fallback;
    }

    public static TypedArray i0(Resources resources, Resources.Theme theme, AttributeSet set, int[] attrs) {
        return theme == null ? resources.obtainAttributes(set, attrs) : theme.obtainStyledAttributes(set, attrs, 0, 0);
    }

    // ---- safe-parcel reading: each field is a header (id in the low 16 bits, size in the high 16
    // bits, or 0xFFFF and the size in the next int) followed by its value.

    private static int readSize(int header, Parcel parcel) {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >> 16) & 0xFFFF : parcel.readInt();
    }

    public static int u0(int header, Parcel parcel) {
        return readSize(header, parcel);
    }

    public static void C0(Parcel parcel, int size, int expected) {
        if (size != expected) {
            throw new BadParcelableException("Expected size " + expected + " got " + size + " (0x" + Integer.toHexString(size) + ")");
        }
    }

    public static void E0(Parcel parcel, int header, int expected) {
        C0(parcel, readSize(header, parcel), expected);
    }

    /** Reads the object header and returns the position where the object ends. */
    public static int A0(Parcel parcel) {
        int header = parcel.readInt();
        int size = readSize(header, parcel);
        int start = parcel.dataPosition();
        if ((header & 0xFFFF) != 0x4F45) {
            throw new BadParcelableException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        int end = start + size;
        if (end < start || end > parcel.dataSize()) {
            throw new BadParcelableException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    public static void u(int end, Parcel parcel) {
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Overread allowed size end=" + end);
        }
    }

    public static void z0(int header, Parcel parcel) {
        parcel.setDataPosition(parcel.dataPosition() + readSize(header, parcel));
    }

    public static <T extends Parcelable> T n(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = readSize(header, parcel);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        T value = creator.createFromParcel(parcel);
        parcel.setDataPosition(start + size);
        return value;
    }

    public static <T> ArrayList<T> s(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = readSize(header, parcel);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        ArrayList<T> list = parcel.createTypedArrayList(creator);
        parcel.setDataPosition(start + size);
        return list;
    }

    public static String o(int header, Parcel parcel) {
        int size = readSize(header, parcel);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        String value = parcel.readString();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static String[] p(int header, Parcel parcel) {
        int size = readSize(header, parcel);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        String[] value = parcel.createStringArray();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static byte[] l(int header, Parcel parcel) {
        int size = readSize(header, parcel);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        byte[] value = parcel.createByteArray();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static int q0(int header, Parcel parcel) {
        E0(parcel, header, 4);
        return parcel.readInt();
    }

    public static long s0(int header, Parcel parcel) {
        E0(parcel, header, 8);
        return parcel.readLong();
    }

    public static boolean n0(int header, Parcel parcel) {
        E0(parcel, header, 4);
        return parcel.readInt() != 0;
    }

    public static Integer r0(int header, Parcel parcel) {
        int size = readSize(header, parcel);
        if (size == 0) {
            return null;
        }
        C0(parcel, size, 4);
        return parcel.readInt();
    }

    public static Long t0(int header, Parcel parcel) {
        int size = readSize(header, parcel);
        if (size == 0) {
            return null;
        }
        C0(parcel, size, 8);
        return parcel.readLong();
    }

    public static Double p0(int header, Parcel parcel) {
        int size = readSize(header, parcel);
        if (size == 0) {
            return null;
        }
        C0(parcel, size, 8);
        return parcel.readDouble();
    }
}
