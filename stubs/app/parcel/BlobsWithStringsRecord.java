// Stand-in for a Play services FIDO SafeParcelable record (renamed): fields by parcel id, read back by ParcelTypeCreator(16).
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import c9.j_2;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class BlobsWithStringsRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BlobsWithStringsRecord> CREATOR = new ParcelTypeCreator(16);
    public final byte[] f2;
    public final byte[] f3;
    public final byte[] f4;
    public final String[] f5;

    public BlobsWithStringsRecord(byte[] f2, byte[] f3, byte[] f4, String[] f5) {
        this.f2 = f2;
        this.f3 = f3;
        this.f4 = f4;
        this.f5 = f5;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = j_2.A0(20293, parcel);
        j_2.n0(parcel, 2, f2, false);
        j_2.n0(parcel, 3, f3, false);
        j_2.n0(parcel, 4, f4, false);
        j_2.writeStringArray(parcel, 5, f5, false);
        j_2.B0(header, parcel);
    }
}
