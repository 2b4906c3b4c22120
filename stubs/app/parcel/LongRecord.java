// Stand-in for a Play services FIDO SafeParcelable record (renamed): fields by parcel id, read back by ParcelTypeCreator(28).
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import c9.j_2;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class LongRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LongRecord> CREATOR = new ParcelTypeCreator(28);
    public final long f1;

    public LongRecord(long f1) {
        this.f1 = f1;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = j_2.A0(20293, parcel);
        j_2.q0(parcel, 1, f1);
        j_2.B0(header, parcel);
    }
}
