// Stand-in for Play services FIDO SourceDirectTransferResult (not served here): a status and a count.
package com.google.android.gms.fido.sourcedevice;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelTypeCreator;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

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
        int header = SafeParcelWriter.beginObjectHeader(20293, parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, status, flags, false);
        SafeParcelWriter.writeInt(parcel, 2, count);
        SafeParcelWriter.finishObjectHeader(header, parcel);
    }
}
