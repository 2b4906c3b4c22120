// Stand-in for a Play services FIDO SafeParcelable record (renamed): fields by parcel id, read back by ParcelTypeCreator(19).
package app.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class UriBlobRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<UriBlobRecord> CREATOR = new ParcelTypeCreator(19);
    public final OptionsRecord f2;
    public final Uri f3;
    public final byte[] f4;

    public UriBlobRecord(OptionsRecord f2, Uri f3, byte[] f4) {
        this.f2 = f2;
        this.f3 = f3;
        this.f4 = f4;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(20293, parcel);
        SafeParcelWriter.writeParcelable(parcel, 2, f2, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 3, f3, flags, false);
        SafeParcelWriter.writeByteArray(parcel, 4, f4, false);
        SafeParcelWriter.finishObjectHeader(header, parcel);
    }
}
