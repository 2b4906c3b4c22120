// Stand-in for a Play services FIDO SafeParcelable record (renamed): fields by parcel id, read back by ParcelTypeCreator(22).
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class TimedBlobsRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<TimedBlobsRecord> CREATOR = new ParcelTypeCreator(22);
    public final long f1;
    public final byte[] f2;
    public final byte[] f3;
    public final byte[] f4;

    public TimedBlobsRecord(long f1, byte[] f2, byte[] f3, byte[] f4) {
        this.f1 = f1;
        this.f2 = f2;
        this.f3 = f3;
        this.f4 = f4;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(20293, parcel);
        SafeParcelWriter.writeLong(parcel, 1, f1);
        SafeParcelWriter.writeByteArray(parcel, 2, f2, false);
        SafeParcelWriter.writeByteArray(parcel, 3, f3, false);
        SafeParcelWriter.writeByteArray(parcel, 4, f4, false);
        SafeParcelWriter.finishObjectHeader(header, parcel);
    }
}
