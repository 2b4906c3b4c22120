// Stand-in for Play services FIDO SourceDirectTransferResult (not served here): a status and a count.
package com.google.android.gms.fido.sourcedevice;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelTypeCreator;

import c9.j_2;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class SourceDirectTransferResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SourceDirectTransferResult> CREATOR = new ParcelTypeCreator(29);
    public final Status status;
    public final int count;

    public SourceDirectTransferResult(Status status, int count) {
        this.status = status;
        this.count = count;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = j_2.A0(20293, parcel);
        j_2.u0(parcel, 1, status, flags, false);
        j_2.p0(parcel, 2, count);
        j_2.B0(header, parcel);
    }
}
