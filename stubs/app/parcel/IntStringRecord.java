// Stand-in for a Play services FIDO SafeParcelable record (renamed): fields by parcel id, read back by ParcelTypeCreator(17).
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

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
        int header = SafeParcelWriter.beginObjectHeader(20293, parcel);
        SafeParcelWriter.writeInt(parcel, 2, f2);
        SafeParcelWriter.writeString(parcel, 3, f3, false);
        SafeParcelWriter.finishObjectHeader(header, parcel);
    }
}
