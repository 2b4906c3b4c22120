// Stand-in for a Play services FIDO SafeParcelable record (renamed): fields by parcel id, read back by ParcelTypeCreator(17).
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import c9.j_2;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class IntStringRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<IntStringRecord> CREATOR = new ParcelTypeCreator(17);
    public final int f2;
    public final String f3;

    public IntStringRecord(int f2, String f3) {
        this.f2 = f2;
        this.f3 = f3;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = j_2.A0(20293, parcel);
        j_2.p0(parcel, 2, f2);
        j_2.v0(parcel, 3, f3, false);
        j_2.B0(header, parcel);
    }
}
