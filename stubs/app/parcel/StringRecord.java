// Stand-in for a Play services FIDO SafeParcelable record (renamed): fields by parcel id, read back by ParcelTypeCreator(26).
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class StringRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StringRecord> CREATOR = new ParcelTypeCreator(26);
    public final String f2;

    public StringRecord(String f2) {
        this.f2 = f2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(20293, parcel);
        SafeParcelWriter.writeString(parcel, 2, f2, false);
        SafeParcelWriter.finishObjectHeader(header, parcel);
    }
}
