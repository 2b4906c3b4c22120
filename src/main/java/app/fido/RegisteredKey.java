/*
 * Describes a registered key by its handle bytes, parsed protocol version, optional transport list
 * and an integer typeCode, as a parcelable value. Equality and hashing treat transports as a set
 * and ignore typeCode. As a result, keys with the same handle, version and transports in any order
 * compare and hash alike.
 */
package app.fido;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public final class RegisteredKey extends AbstractSafeParcelable {

    @NonNull
    public static final Parcelable.Creator<RegisteredKey> CREATOR = new j6.a_2(3);
    public final int typeCode;
    public final byte[] keyHandle;
    public final ProtocolVersion version;
    public final List transports;

    /**
     * An unparseable version string becomes an IllegalArgumentException. The transport list is
     * kept as passed, and null is allowed and means no transports were given.
     */
    public RegisteredKey(int typeCode, @NonNull String version, @Nullable ArrayList transports, @NonNull byte[] keyHandle) {
        this.typeCode = typeCode;
        this.keyHandle = keyHandle;
        try {
            this.version = ProtocolVersion.fromString(version);
            this.transports = transports;
        } catch (VersionParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RegisteredKey)) {
            return false;
        }
        RegisteredKey registeredKey = (RegisteredKey) other;
        // Handle bytes are compared by content, and typeCode is deliberately absent from this
        // check.
        if (!Arrays.equals(this.keyHandle, registeredKey.keyHandle) || !this.version.equals(registeredKey.version)) {
            return false;
        }
        List ownTransports = this.transports;
        // Duplicates are also ignored: [a, a, b] and [b, a] match, because each containsAll the
        // other. A null list matches only another null list.
        List otherTransports = registeredKey.transports;
        // transports are compared regardless of order
        return (ownTransports == null && otherTransports == null) || (ownTransports != null && otherTransports != null && ownTransports.containsAll(otherTransports) && otherTransports.containsAll(ownTransports));
    }

    public final int hashCode() {
        // Wrapping transports in a HashSet makes the hash ignore order and duplicates, matching
        // equals. The handle contributes through its content hash, not its array identity.
        return Arrays.hashCode(new Object[]{Integer.valueOf(Arrays.hashCode(this.keyHandle)), this.version, this.transports == null ? null : new HashSet(this.transports)});
    }

    public final String toString() {
        String string = this.transports == null ? "null" : this.transports.toString();
        Object[] args = new Object[3];
        byte[] handle = this.keyHandle;
        // Flag 0 is Base64.DEFAULT, with padding and line wrapping. This differs from the URL-safe
        // form used in AuthenticationRequest.toString.
        args[0] = handle == null ? null : Base64.encodeToString(handle, 0);
        args[1] = this.version;
        args[2] = string;
        return String.format("{keyHandle: %s, version: %s, transports: %s}", args);
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(20293, parcel);
        // Ids 1 to 4 carry typeCode, handle, version text and transports. The version is written
        // as its value string and is parsed again by the constructor.
        SafeParcelWriter.writeInt(parcel, 1, this.typeCode);
        SafeParcelWriter.writeByteArray(parcel, 2, this.keyHandle, false);
        SafeParcelWriter.writeString(parcel, 3, this.version.value, false);
        SafeParcelWriter.writeList(parcel, 4, this.transports, false);
        SafeParcelWriter.finishObjectHeader(header, parcel);
    }
}
