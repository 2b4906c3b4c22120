// Stand-in for a Play services FIDO SafeParcelable record (renamed) whose fields no caller reads: it parcels as an empty object.
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.bumptech.glide.c_2;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class OptionsRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<OptionsRecord> CREATOR = new Parcelable.Creator<OptionsRecord>() {
        @Override
        public OptionsRecord createFromParcel(Parcel parcel) {
            parcel.setDataPosition(c_2.A0(parcel));
            return new OptionsRecord();
        }

        @Override
        public OptionsRecord[] newArray(int size) {
            return new OptionsRecord[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        SafeParcelWriter.finishObjectHeader(SafeParcelWriter.beginObjectHeader(20293, parcel), parcel);
    }
}
