// Stand-in for Play services / Play Core parcelable creators (renamed, merged by kind): reads ReviewInfo (19), VersionInfo (20) and AuthResult2 (22).
package app.parcel;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.auth2.AuthResult2;
import app.support.VersionInfo;

import com.bumptech.glide.c_2;

import review.ReviewInfo;

public final class ParcelCreator implements Parcelable.Creator {
    private final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        if (kind == 19) {
            PendingIntent intent = parcel.readParcelable(PendingIntent.class.getClassLoader());
            return new ReviewInfo(intent, parcel.readInt() != 0);
        }
        int end = c_2.A0(parcel);
        String name = null;
        int first = 0;
        int second = 0;
        long version = -1;
        Bundle extras = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int id = header & 0xFFFF;
            if (kind == 20 && id == 1) {
                name = c_2.o(header, parcel);
            } else if (kind == 20 && id == 3) {
                version = c_2.s0(header, parcel);
            } else if (kind == 22 && id == 3) {
                int size = c_2.u0(header, parcel);
                int start = parcel.dataPosition();
                if (size != 0) {
                    extras = parcel.readBundle(ParcelCreator.class.getClassLoader());
                    parcel.setDataPosition(start + size);
                }
            } else if (id == 1 || id == 2) {
                int value = c_2.q0(header, parcel);
                if (id == 1) {
                    first = value;
                } else {
                    second = value;
                }
            } else {
                c_2.z0(header, parcel);
            }
        }
        c_2.u(end, parcel);
        return kind == 20 ? new VersionInfo(name, second, version) : new AuthResult2(first, second, extras);
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 19 ? new ReviewInfo[size] : kind == 20 ? new VersionInfo[size] : new AuthResult2[size];
    }
}
