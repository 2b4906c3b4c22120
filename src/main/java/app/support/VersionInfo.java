/*
 * Parcelable name-and-version pair that reconciles two version fields into one effective version.
 * getVersion prefers versionCode and falls back to legacyVersion when versionCode is -1. equals,
 * hashCode, toString and the parcelled field 3 all use getVersion, so instances built by different
 * constructors can compare equal.
 */
package app.support;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.parcel.ParcelCreator;
import app.text.ObjectDescriber;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Arrays;

public final class VersionInfo extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<VersionInfo> CREATOR = new ParcelCreator(20);
    public final String name;
    public final int legacyVersion;
    public final long versionCode;

    public VersionInfo(String name, int version, long version_code) {
        this.name = name;
        this.legacyVersion = version;
        this.versionCode = version_code;
    }

    /**
     * Sets legacyVersion to -1. getVersion ignores it unless version itself is -1, and then it
     * returns -1.
     */
    public VersionInfo(String name, long version) {
        this.name = name;
        this.versionCode = version;
        this.legacyVersion = -1;
    }

    /**
     * Examples: name, 12, -1L gives 12, while name, 12, 40L gives 40.
     */
    public final long getVersion() {
        return this.versionCode == -1L ? (long) this.legacyVersion : this.versionCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof VersionInfo) {
            VersionInfo other = (VersionInfo) obj;
            // Names match when both are null or when they are equal; only then are the effective
            // versions compared. For example, "a", 7, -1L and "a", 7L both yield 7 and are equal,
            // even though their legacyVersion is 7 and -1.
            return this.name != null && this.name.equals(other.name) || this.name == null && other.name == null ? this.getVersion() == other.getVersion() : false;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Hashing the name with getVersion, not the raw fields, keeps hashCode consistent with
        // equals.
        return Arrays.hashCode(new Object[]{this.name, getVersion()});
    }

    @Override
    public final String toString() {
        ObjectDescriber describer = new ObjectDescriber(this);
        describer.add(this.name, "name");
        describer.add(this.getVersion(), "version");
        return describer.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(20293, parcel);
        SafeParcelWriter.writeString(parcel, 1, this.name, false);
        SafeParcelWriter.writeInt(parcel, 2, this.legacyVersion);
        // Field 3 carries the effective version, so a versionCode of -1 is written as
        // legacyVersion. Field 2 keeps the raw legacy value.
        SafeParcelWriter.writeLong(parcel, 3, this.getVersion());
        SafeParcelWriter.finishObjectHeader(header, parcel);
    }
}
