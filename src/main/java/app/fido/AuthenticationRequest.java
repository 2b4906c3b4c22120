/*
 * Holds a registered key plus an optional challenge and app id as a parcelable value, with value
 * equality, a JSON text form and a safe-parcel layout. equals and hashCode both cover exactly the
 * key, challenge and appId, so equal requests hash alike. toString flattens the key's handle,
 * version and transports into the same JSON object as the request's own challenge and appId.
 */
package app.fido;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import x4.l_2;

public final class AuthenticationRequest extends AbstractSafeParcelable {

    @NonNull
    public static final Parcelable.Creator<AuthenticationRequest> CREATOR = new j6.a_2(7);
    public final RegisteredKey registeredKey;
    public final String challenge;
    public final String appId;

    /**
     * The key is required, while challenge and appId may be null. Every other method treats a null
     * challenge or appId as absent rather than failing.
     */
    public AuthenticationRequest(@NonNull RegisteredKey registeredKey, String challenge, String appId) {
        l_2.F(registeredKey);
        this.registeredKey = registeredKey;
        this.challenge = challenge;
        this.appId = appId;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AuthenticationRequest)) {
            return false;
        }
        AuthenticationRequest authenticationRequest = (AuthenticationRequest) other;
        String ownChallenge = this.challenge;
        // Null-safe comparison: two null challenges match, and a null against a non-null value
        // does not.
        if (ownChallenge == null) {
            if (authenticationRequest.challenge != null) {
                return false;
            }
        } else if (!ownChallenge.equals(authenticationRequest.challenge)) {
            return false;
        }
        // The key comparison uses RegisteredKey.equals, so it inherits that class's
        // order-insensitive transport check.
        if (!this.registeredKey.equals(authenticationRequest.registeredKey)) {
            return false;
        }
        String ownAppId = this.appId;
        if (ownAppId == null) {
            if (authenticationRequest.appId != null) {
                return false;
            }
        } else if (!ownAppId.equals(authenticationRequest.appId)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        String ownChallenge = this.challenge;
        int hashCode = ownChallenge == null ? 0 : ownChallenge.hashCode();
        // Mixes the three fields with the usual 31 multiplier. For example, with challenge and
        // appId both null and a key hash of k, the result is ((0 + 31) * 31 + k) * 31 + 0 = (961 +
        // k) * 31.
        return ((this.registeredKey.hashCode() + ((hashCode + 31) * 31)) * 31) + (this.appId != null ? this.appId.hashCode() : 0);
    }

    public final String toString() {
        RegisteredKey registeredKey = this.registeredKey;
        try {
            JSONObject json = new JSONObject();
            // Flags 11 combine Base64.URL_SAFE, NO_WRAP and NO_PADDING, so the handle appears as
            // one unpadded URL-safe token.
            json.put("keyHandle", Base64.encodeToString(registeredKey.keyHandle, 11));
            ProtocolVersion protocolVersion = registeredKey.version;
            // A version of UNKNOWN leaves the "version" key out of the JSON entirely.
            if (protocolVersion != ProtocolVersion.UNKNOWN) {
                json.put("version", protocolVersion.value);
            }
            List transports = registeredKey.transports;
            if (transports != null) {
                // The list is stored as its toString text, for example "[a, b]", not as a JSON
                // array.
                json.put("transports", transports.toString());
            }

            String ownChallenge = this.challenge;
            if (ownChallenge != null) {
                json.put("challenge", ownChallenge);
            }
            String ownAppId = this.appId;
            if (ownAppId != null) {
                json.put("appId", ownAppId);
            }
            return json.toString();
        } catch (JSONException e) {
            // JSONException is rethrown unchecked, so toString never declares a checked exception.
            throw new RuntimeException(e);
        }
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        // Field ids 2 to 4 identify each value in the parcel. Changing or reordering them changes
        // the wire layout that readers expect.
        int header = SafeParcelWriter.beginObjectHeader(20293, parcel);
        SafeParcelWriter.writeParcelable(parcel, 2, this.registeredKey, flags, false);
        SafeParcelWriter.writeString(parcel, 3, this.challenge, false);
        SafeParcelWriter.writeString(parcel, 4, this.appId, false);
        SafeParcelWriter.finishObjectHeader(header, parcel);
    }
}
