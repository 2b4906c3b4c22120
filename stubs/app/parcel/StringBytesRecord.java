// Stand-in for a Play services FIDO SafeParcelable record (renamed): fields by parcel id, read back by ParcelTypeCreator(3).
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class StringBytesRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StringBytesRecord> CREATOR = new ParcelTypeCreator(3);
    public final String f3;
    public final String f4;
    public final String f5;
    public final byte[] f2;

    public StringBytesRecord(String f3, String f4, String f5, byte[] f2) {
        this.f3 = f3;
        this.f4 = f4;
        this.f5 = f5;
        this.f2 = f2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(20293, parcel);
        SafeParcelWriter.writeByteArray(parcel, 2, f2, false);
        SafeParcelWriter.writeString(parcel, 3, f3, false);
        SafeParcelWriter.writeString(parcel, 4, f4, false);
        SafeParcelWriter.writeString(parcel, 5, f5, false);
        SafeParcelWriter.finishObjectHeader(header, parcel);
    }
}
