// Stand-in for a Play services FIDO SafeParcelable record (renamed) whose fields no caller reads: it parcels as an empty object.
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.bumptech.glide.c_2;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ComplexItemRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ComplexItemRecord> CREATOR = new Parcelable.Creator<ComplexItemRecord>() {
        @Override
        public ComplexItemRecord createFromParcel(Parcel parcel) {
            parcel.setDataPosition(c_2.A0(parcel));
            return new ComplexItemRecord();
        }

        @Override
        public ComplexItemRecord[] newArray(int size) {
            return new ComplexItemRecord[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        SafeParcelWriter.finishObjectHeader(SafeParcelWriter.beginObjectHeader(20293, parcel), parcel);
    }
}
