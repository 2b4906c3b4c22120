// Stand-in for a Play services FIDO SafeParcelable record (renamed): fields by parcel id, read back by ParcelTypeCreator(1).
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class StringTripleRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StringTripleRecord> CREATOR = new ParcelTypeCreator(1);
    public final String f2;
    public final String f3;
    public final String f4;

    public StringTripleRecord(String f2, String f3, String f4) {
        this.f2 = f2;
        this.f3 = f3;
        this.f4 = f4;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(20293, parcel);
        SafeParcelWriter.writeString(parcel, 2, f2, false);
        SafeParcelWriter.writeString(parcel, 3, f3, false);
        SafeParcelWriter.writeString(parcel, 4, f4, false);
        SafeParcelWriter.finishObjectHeader(header, parcel);
    }
}
