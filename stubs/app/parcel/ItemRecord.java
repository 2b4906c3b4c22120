// Stand-in for a Play services FIDO SafeParcelable record (renamed): fields by parcel id, read back by ParcelTypeCreator(10).
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import c9.j_2;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ItemRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ItemRecord> CREATOR = new ParcelTypeCreator(10);
    public final int f1;
    public final short f2;
    public final short f3;

    public ItemRecord(int f1, short f2, short f3) {
        this.f1 = f1;
        this.f2 = f2;
        this.f3 = f3;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = j_2.A0(20293, parcel);
        j_2.p0(parcel, 1, f1);
        j_2.writeShort(parcel, 2, f2);
        j_2.writeShort(parcel, 3, f3);
        j_2.B0(header, parcel);
    }
}
