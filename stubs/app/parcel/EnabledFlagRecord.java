// Stand-in for a Play services FIDO SafeParcelable record (renamed): fields by parcel id, read back by ParcelTypeCreator(24).
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class EnabledFlagRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<EnabledFlagRecord> CREATOR = new ParcelTypeCreator(24);
    public final boolean f1;

    public EnabledFlagRecord(boolean f1) {
        this.f1 = f1;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(20293, parcel);
        SafeParcelWriter.writeBoolean(parcel, 1, f1);
        SafeParcelWriter.finishObjectHeader(header, parcel);
    }
}
