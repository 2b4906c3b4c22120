/*
 * Parcelable base whose writeToParcel assumes every instance is a ReviewInfo.
 */
package review;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;

/**
 * Parcelable base of {@link ReviewInfo}.
 */
public abstract class ReviewInfoBase implements Parcelable {
    /**
     * Whatever ParcelCreator builds must read the intent first and then the int, the order
     * writeToParcel writes them in.
     */
    public static final Parcelable.Creator<ReviewInfoBase> CREATOR = new ParcelCreator(19);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        ReviewInfo reviewInfo = (ReviewInfo) this;
        parcel.writeParcelable(reviewInfo.pendingIntent, 0);
        // The flag is stored as an int, 1 for true and 0 for false.
        parcel.writeInt(reviewInfo.isNoOp ? 1 : 0);
    }
}
