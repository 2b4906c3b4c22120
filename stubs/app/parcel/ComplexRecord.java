// Stand-in for a Play services FIDO SafeParcelable record (renamed): fields by parcel id, read back by ParcelTypeCreator(0).
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;

public final class ComplexRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ComplexRecord> CREATOR = new ParcelTypeCreator(0);
    public final byte[] f2;
    public final Double f3;
    public final String f4;
    public final ArrayList<ComplexItemRecord> f5;
    public final Integer f6;
    public final TextPairRecord f7;
    public final String f8;
    public final MultiFieldRecord f9;
    public final Long f10;

    public ComplexRecord(byte[] f2, Double f3, String f4, ArrayList<ComplexItemRecord> f5, Integer f6, TextPairRecord f7, String f8, MultiFieldRecord f9, Long f10) {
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
        SafeParcelWriter.writeByteArray(parcel, 2, f2, false);
        SafeParcelWriter.writeDouble(parcel, 3, f3, false);
        SafeParcelWriter.writeString(parcel, 4, f4, false);
        SafeParcelWriter.writeTypedList(parcel, 5, f5, false);
        SafeParcelWriter.writeInteger(parcel, 6, f6, false);
        SafeParcelWriter.writeParcelable(parcel, 7, f7, flags, false);
        SafeParcelWriter.writeString(parcel, 8, f8, false);
        SafeParcelWriter.writeParcelable(parcel, 9, f9, flags, false);
        SafeParcelWriter.writeLongObject(parcel, 10, f10, false);
        SafeParcelWriter.finishObjectHeader(header, parcel);
    }
}
