// Stand-in for a Play services FIDO SafeParcelable record (renamed): fields by parcel id, read back by ParcelTypeCreator(23).
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;

public final class ListWrapperRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ListWrapperRecord> CREATOR = new ParcelTypeCreator(23);
    public final ArrayList<TimedBlobsRecord> f1;

    public ListWrapperRecord(ArrayList<TimedBlobsRecord> f1) {
        this.f1 = f1;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(20293, parcel);
        SafeParcelWriter.writeTypedList(parcel, 1, f1, false);
        SafeParcelWriter.finishObjectHeader(header, parcel);
    }
}
