// Stand-in for a Play services FIDO SafeParcelable record (renamed): fields by parcel id, read back by ParcelTypeCreator(6).
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class TextPairRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<TextPairRecord> CREATOR = new ParcelTypeCreator(6);
    public final String f2;
    public final String f3;

    public TextPairRecord(String f2, String f3) {
        this.f2 = f2;
        this.f3 = f3;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(20293, parcel);
        SafeParcelWriter.writeString(parcel, 2, f2, false);
        SafeParcelWriter.writeString(parcel, 3, f3, false);
        SafeParcelWriter.finishObjectHeader(header, parcel);
    }
}
