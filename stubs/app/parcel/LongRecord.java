// Stand-in for a Play services FIDO SafeParcelable record (renamed): fields by parcel id, read back by ParcelTypeCreator(28).
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class LongRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LongRecord> CREATOR = new ParcelTypeCreator(28);
    public final long f1;

    public LongRecord(long f1) {
        this.f1 = f1;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(20293, parcel);
        SafeParcelWriter.writeLong(parcel, 1, f1);
        SafeParcelWriter.finishObjectHeader(header, parcel);
    }
}
