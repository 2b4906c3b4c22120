// Stand-in for a Play services FIDO SafeParcelable record (renamed): fields by parcel id, read back by ParcelTypeCreator(10).
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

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
        int header = SafeParcelWriter.beginObjectHeader(20293, parcel);
        SafeParcelWriter.writeInt(parcel, 1, f1);
        SafeParcelWriter.writeShort(parcel, 2, f2);
        SafeParcelWriter.writeShort(parcel, 3, f3);
        SafeParcelWriter.finishObjectHeader(header, parcel);
    }
}
