// Stand-in for a Play services FIDO SafeParcelable record (renamed): fields by parcel id, read back by ParcelTypeCreator(9).
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;

public final class ItemListRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ItemListRecord> CREATOR = new ParcelTypeCreator(9);
    public final ArrayList<ItemRecord> f1;

    public ItemListRecord(ArrayList<ItemRecord> f1) {
        this.f1 = f1;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(20293, parcel);
        SafeParcelWriter.writeTypedList(parcel, 1, f1, false);
        SafeParcelWriter.finishObjectHeader(header, parcel);
    }
}
