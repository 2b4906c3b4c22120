// Stand-in for a Play services FIDO SafeParcelable record (renamed): fields by parcel id, read back by ParcelTypeCreator(15).
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class FiveBlobRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FiveBlobRecord> CREATOR = new ParcelTypeCreator(15);
    public final byte[] f2;
    public final byte[] f3;
    public final byte[] f4;
    public final byte[] f5;
    public final byte[] f6;

    public FiveBlobRecord(byte[] f2, byte[] f3, byte[] f4, byte[] f5, byte[] f6) {
        this.f2 = f2;
        this.f3 = f3;
        this.f4 = f4;
        this.f5 = f5;
        this.f6 = f6;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(20293, parcel);
        SafeParcelWriter.writeByteArray(parcel, 2, f2, false);
        SafeParcelWriter.writeByteArray(parcel, 3, f3, false);
        SafeParcelWriter.writeByteArray(parcel, 4, f4, false);
        SafeParcelWriter.writeByteArray(parcel, 5, f5, false);
        SafeParcelWriter.writeByteArray(parcel, 6, f6, false);
        SafeParcelWriter.finishObjectHeader(header, parcel);
    }
}
