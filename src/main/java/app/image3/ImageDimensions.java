/*
 * A Parcelable holder for an image's width and height, plus its file size in bytes, which
 * ImageLoadTarget checks against its limit.
 */
package app.image3;

import android.os.Parcel;
import android.os.Parcelable;

public final class ImageDimensions implements Parcelable {
    public final int height;
    public final long fileSize;
    public final int width;

    /**
     * The parameters come in the order width, fileSize, height, which differs from the order of
     * the fields.
     */
    public ImageDimensions(int width, long fileSize, int height) {
        this.width = width;
        this.height = height;
        this.fileSize = fileSize;
    }

    public final int describeContents() {
        return 0;
    }

    /**
     * Writes only width then height; fileSize is not written to the parcel.
     */
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
    }

    public final String toString() {
        return this.width + " x " + this.height;
    }
}
