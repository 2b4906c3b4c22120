/*
 * Carries an error code, a parsed protocol version, a payload byte array and optional client data
 * as a parcelable value. The constructor turns the version string into a ProtocolVersion.
 * writeToParcel writes it back as that version's value string, so the parcel holds text rather
 * than an enum constant.
 */
package app.fido;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Arrays;

public final class AuthenticatorResponse extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<AuthenticatorResponse> CREATOR = new j6.a_2(5);
    public final int errorCode;
    public final ProtocolVersion protocolVersion;
    public final byte[] payload;
    public final String clientData;

    /**
     * A version string that ProtocolVersion.fromString cannot parse raises an
     * IllegalArgumentException wrapping the VersionParseException. errorCode is already assigned
     * at that point, but the object is never returned.
     */
    public AuthenticatorResponse(@NonNull String version, String clientData, int errorCode, @NonNull byte[] payload) {
        this.errorCode = errorCode;
        try {
            this.protocolVersion = ProtocolVersion.fromString(version);
            this.payload = payload;
            this.clientData = clientData;
        } catch (VersionParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * errorCode takes no part in equality. Two responses that differ only in errorCode are equal,
     * and hashCode leaves it out too, so the two stay consistent.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AuthenticatorResponse)) {
            return false;
        }
        AuthenticatorResponse authenticatorResponse = (AuthenticatorResponse) obj;
        // Arrays.equals compares payload contents byte by byte, not array identity.
        if (!Arrays.equals(this.payload, authenticatorResponse.payload)) {
            return false;
        }
        ProtocolVersion protocolVersion = this.protocolVersion;
        ProtocolVersion otherProtocolVersion = authenticatorResponse.protocolVersion;
        // ProtocolVersion values are enum constants, so a reference comparison is enough here.
        if (protocolVersion != otherProtocolVersion) {
            return false;
        }
        String otherClientData = authenticatorResponse.clientData;
        String ownClientData = this.clientData;
        if (ownClientData == null) {
            if (otherClientData != null) {
                return false;
            }
        } else if (!ownClientData.equals(otherClientData)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Example: with payload hash p, version hash v and null clientData, the result is ((p +
        // 31) * 31 + v) * 31 + 0.
        int hashCode = (((Arrays.hashCode(this.payload) + 31) * 31) + this.protocolVersion.hashCode()) * 31;
        String data = this.clientData;
        return hashCode + (data == null ? 0 : data.hashCode());
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(20293, parcel);
        // All four fields are written under ids 1 to 4, including errorCode, even though equality
        // ignores it.
        SafeParcelWriter.writeInt(parcel, 1, this.errorCode);
        SafeParcelWriter.writeString(parcel, 2, this.protocolVersion.value, false);
        SafeParcelWriter.writeByteArray(parcel, 3, this.payload, false);
        SafeParcelWriter.writeString(parcel, 4, this.clientData, false);
        SafeParcelWriter.finishObjectHeader(header, parcel);
    }
}
