// Stand-in for a Play services FIDO SafeParcelable record (renamed): fields by parcel id, read back by ParcelTypeCreator(12).
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class PairRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PairRecord> CREATOR = new ParcelTypeCreator(12);
    public final ItemListRecord f1;
    public final ByteArrayPairRecord f2;

    public PairRecord(ItemListRecord f1, ByteArrayPairRecord f2) {
        this.f1 = f1;
        this.f2 = f2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(20293, parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, f1, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 2, f2, flags, false);
        SafeParcelWriter.finishObjectHeader(header, parcel);
    }
}
