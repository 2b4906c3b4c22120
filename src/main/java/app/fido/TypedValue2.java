/*
 * Holds a ValueType plus an optional string and an optional detail string as a parcelable value.
 * The int constructor maps a type code back to its ValueType, matching how writeToParcel stores
 * type.code. The other two constructors build STRING and ABSENT values directly. equals and
 * hashCode switch on the type's ordinal to decide which string, if any, takes part.
 */
package app.fido;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class TypedValue2 extends AbstractSafeParcelable {

    @NonNull
    public static final Parcelable.Creator<TypedValue2> CREATOR = new j6.a_2(2);
    public final ValueType type;
    @Nullable
    public final String stringValue;
    @Nullable
    public final String detailValue;

    static {
        new TypedValue2();
        new TypedValue2("unavailable");
        new TypedValue2("unused");
    }

    /**
     * Scans ValueType.values() in declaration order, and the first constant whose code equals type
     * wins. If no constant has that code, the loop throws UnknownTypeException, which surfaces as
     * an IllegalArgumentException.
     */
    public TypedValue2(int type, @Nullable String stringValue, @Nullable String detailValue) {
        try {
            ValueType[] valueTypes = ValueType.values();
            int size = valueTypes.length;
            int index = 0;
            while (true) {
                if (index >= size) {
                    throw new UnknownTypeException(type);
                }
                ValueType valueType1 = valueTypes[index];
                if (type == valueType1.code) {
                    this.type = valueType1;
                    this.stringValue = stringValue;
                    this.detailValue = detailValue;
                    return;
                }
                index++;
            }
        } catch (UnknownTypeException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public TypedValue2(@Nullable String stringValue) {
        this.type = ValueType.STRING;
        this.stringValue = stringValue;
        this.detailValue = null;
    }

    public TypedValue2() {
        this.type = ValueType.ABSENT;
        this.detailValue = null;
        this.stringValue = null;
    }

    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TypedValue2)) {
            return false;
        }
        TypedValue2 typedValue2 = (TypedValue2) obj;
        if (!this.type.equals(typedValue2.type)) {
            return false;
        }
        // Ordinal 0 is equal on type alone, ordinal 1 compares stringValue and ordinal 2 compares
        // detailValue. For any other ordinal, two distinct instances are never equal, even with
        // identical fields.
        int ordinal = this.type.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    return false;
                }
                return this.detailValue.equals(typedValue2.detailValue);
            }
            return this.stringValue.equals(typedValue2.stringValue);
        }
        return true;
    }

    public final int hashCode() {
        // Example for ordinal 1: (type.hashCode() + 31) * 31 + stringValue.hashCode(). Ordinals
        // other than 1 and 2 hash on the type only, which agrees with equals.
        int hashCode = this.type.hashCode() + 31;
        int ordinal = this.type.ordinal();
        if (ordinal != 1) {
            if (ordinal != 2) {
                return hashCode;
            }
            return (hashCode * 31) + this.detailValue.hashCode();
        }
        return (hashCode * 31) + this.stringValue.hashCode();
    }

    public final void writeToParcel(@NonNull Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(20293, parcel);
        // The type's code is written rather than its ordinal, so reading back depends on the code
        // lookup in the int constructor.
        SafeParcelWriter.writeInt(parcel, 2, this.type.code);
        SafeParcelWriter.writeString(parcel, 3, this.stringValue, false);
        SafeParcelWriter.writeString(parcel, 4, this.detailValue, false);
        SafeParcelWriter.finishObjectHeader(header, parcel);
    }
}
