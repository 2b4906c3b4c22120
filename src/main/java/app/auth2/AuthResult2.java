/*
 * Parcelable holding a version code, a result code and an extras Bundle in SafeParcel format.
 * writeToParcel tags them with field ids 1 to 3, and CREATOR (ParcelCreator selector 22) builds
 * objects back from parcels.
 */
package app.auth2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.parcel.ParcelCreator;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class AuthResult2 extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<AuthResult2> CREATOR = new ParcelCreator(22);

    public final int versionCode;

    public final int resultCode;
    public final Bundle extras;

    public AuthResult2(int versionCode, int resultCode, Bundle extras) {
        this.versionCode = versionCode;
        this.resultCode = resultCode;
        this.extras = extras;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // A0 (begin header) returns a handle that B0 (finish header) needs. All fields, tagged
        // with ids 1 to 3, must be written between the two calls.
        int header = SafeParcelWriter.beginObjectHeader(20293, parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.versionCode);
        SafeParcelWriter.writeInt(parcel, 2, this.resultCode);
        // With false, a null Bundle writes nothing for field 3 instead of writing an explicit
        // null.
        SafeParcelWriter.writeBundle(parcel, 3, this.extras, false);
        SafeParcelWriter.finishObjectHeader(header, parcel);
    }
}
