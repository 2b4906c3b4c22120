// Stand-in for a Play services FIDO SafeParcelable record (renamed): fields by parcel id, read back by ParcelTypeCreator(14).
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ByteArrayPairRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ByteArrayPairRecord> CREATOR = new ParcelTypeCreator(14);
    public final byte[] f1;
    public final byte[] f2;

    public ByteArrayPairRecord(byte[] f1, byte[] f2) {
        this.f1 = f1;
        this.f2 = f2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(20293, parcel);
        SafeParcelWriter.writeByteArray(parcel, 1, f1, false);
        SafeParcelWriter.writeByteArray(parcel, 2, f2, false);
        SafeParcelWriter.finishObjectHeader(header, parcel);
    }
}
