/*
 * BitmapFactory options that also carry the source file's byte length.
 */
package app.image3;

import android.graphics.BitmapFactory;

public final class FileDecodeOptions extends BitmapFactory.Options {
    public long sourceLength;
}
