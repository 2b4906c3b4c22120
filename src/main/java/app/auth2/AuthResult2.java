package app.auth2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.creator.ParcelCreator;
import app.parcel.ParcelableBase;
import app.parcelio.ParcelWriter;

/**
 * Parcelable result carrying a version code, a result code and an extras bundle.
 */
public final class AuthResult2 extends ParcelableBase {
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
        // beginObjectHeader returns a handle that finishObjectHeader needs. All fields, tagged
        // with ids 1 to 3, must be written between the two calls.
        int header = ParcelWriter.beginObjectHeader(20293, parcel);
        ParcelWriter.writeInt(parcel, 1, this.versionCode);
        ParcelWriter.writeInt(parcel, 2, this.resultCode);
        ParcelWriter.writeBundle(parcel, 3, this.extras, false);
        ParcelWriter.finishObjectHeader(header, parcel);
    }
}
