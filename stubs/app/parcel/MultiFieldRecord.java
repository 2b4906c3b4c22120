// Stand-in for a Play services FIDO SafeParcelable record (renamed): fields by parcel id, read back by ParcelTypeCreator(13).
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class MultiFieldRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<MultiFieldRecord> CREATOR = new ParcelTypeCreator(13);
    public final StringRecord f2;
    public final ListWrapperRecord f3;
    public final FlagRecord f4;
    public final BoolRecord f5;
    public final LongRecord f6;
    public final MetaRecord f7;
    public final EnabledFlagRecord f8;
    public final SecondaryRecord f9;
    public final ExtraRecord f10;

    public MultiFieldRecord(StringRecord f2, ListWrapperRecord f3, FlagRecord f4, BoolRecord f5, LongRecord f6, MetaRecord f7, EnabledFlagRecord f8, SecondaryRecord f9, ExtraRecord f10) {
        this.f2 = f2;
        this.f3 = f3;
        this.f4 = f4;
        this.f5 = f5;
        this.f6 = f6;
        this.f7 = f7;
        this.f8 = f8;
        this.f9 = f9;
        this.f10 = f10;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(20293, parcel);
        SafeParcelWriter.writeParcelable(parcel, 2, f2, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 3, f3, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 4, f4, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 5, f5, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 6, f6, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 7, f7, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 8, f8, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 9, f9, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 10, f10, flags, false);
        SafeParcelWriter.finishObjectHeader(header, parcel);
    }
}
