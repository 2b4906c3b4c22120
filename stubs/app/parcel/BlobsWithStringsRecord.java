// Stand-in for a Play services FIDO SafeParcelable record (renamed): fields by parcel id, read back by ParcelTypeCreator(16).
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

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
        int header = SafeParcelWriter.beginObjectHeader(20293, parcel);
        SafeParcelWriter.writeByteArray(parcel, 2, f2, false);
        SafeParcelWriter.writeByteArray(parcel, 3, f3, false);
        SafeParcelWriter.writeByteArray(parcel, 4, f4, false);
        SafeParcelWriter.writeStringArray(parcel, 5, f5, false);
        SafeParcelWriter.finishObjectHeader(header, parcel);
    }
}
