/*
 * A ResourceDecoder whose behaviour is chosen by the integer type. handles accepts every input,
 * after a cast that throws ClassCastException if the input has the wrong class. decode reads only
 * the bounds of a file for type 0. It wraps a Bitmap for type 1 and a Drawable for type 2. Any
 * other type yields a FileResource for the file.
 */
package app.image3;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import java.io.File;

import app.image.ResourceWrapper;

import app.drawable.DrawableWrapper;

import app.file.FileResource;

import decoding.DecodeOptions;
import decoding.ResourceDecoder;

import resource.ResourceHolder;

public final class MultiTypeDecoder implements ResourceDecoder {
    // Selects the kind of source: 0 file bounds, 1 bitmap, 2 drawable, otherwise file
    public final int type;

    public MultiTypeDecoder(int type) {
        this.type = type;
    }

    @Override
    public final boolean handles(Object obj, DecodeOptions options) {
        switch (this.type) {
            case 0:
                // The casts only check the input's class; every branch then returns true.
                File file = (File) obj;
                return true;
            case 1:
                Bitmap bitmap = (Bitmap) obj;
                return true;
            case 2:
                Drawable drawable = (Drawable) obj;
                return true;
            default:
                File file2 = (File) obj;
                return true;
        }
    }

    @Override
    public final ResourceHolder decode(Object obj, int width, int height, DecodeOptions options) {
        switch (this.type) {
            case 0:
                return decodeFile((File) obj);
            case 1:
                Bitmap bitmap = (Bitmap) obj;
                return new ResourceWrapper(bitmap, 1);
            case 2:
                Drawable drawable = (Drawable) obj;
                // A null drawable makes decode return null instead of a wrapper.
                if (drawable != null) {
                    return new DrawableWrapper(drawable, 0);
                }
                return null;
            default:
                return decodeFile((File) obj);
        }
    }

    public final ResourceWrapper decodeFile(File file) {
        switch (this.type) {
            case 0:
                // With inJustDecodeBounds set, BitmapFactory fills outWidth and outHeight without
                // loading pixels. sourceLength takes the file's length in bytes, which is 0 if the
                // file does not exist.
                FileDecodeOptions options = new FileDecodeOptions();
                options.inJustDecodeBounds = true;
                options.sourceLength = file.length();
                BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                return new ResourceWrapper(options);
            // decode reaches this method only for type 0 and for the default case, so this branch
            // serves every type other than 0. It returns the file unread inside a FileResource.
            default:
                return new FileResource(file);
        }
    }
}
