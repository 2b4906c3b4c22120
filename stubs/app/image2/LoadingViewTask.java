// Stand-in for Glide's Downsampler: decodes a stream into a bitmap resource.
package app.image2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import app.dispatch.EventBuilder;
import callbacks.DecodeCallbacks;
import app.load.Option;
import bitmap.BitmapFormat;
import decoding.DecodeOptions;
import pool.ArrayPool;
import resource.ResourceHolder;

public final class LoadingViewTask {
    /** Preferred bitmap format of the downsampler. */
    public static final Option FORMAT_OPTION = new Option("downsampler-decode-format", BitmapFormat.PREFER_ARGB_8888);

    public final List parsers;
    public final ArrayPool arrayPool;

    public LoadingViewTask(List parsers, ArrayPool arrayPool) {
        this.parsers = parsers;
        this.arrayPool = arrayPool;
    }

    /** Decodes the reader's stream, sampled down towards width x height (a non-positive size keeps the original). */
    public ResourceHolder decode(EventBuilder reader, int width, int height, DecodeOptions options, DecodeCallbacks callbacks) throws IOException {
        InputStream stream = reader.stream;
        stream.mark(5 * 1024 * 1024);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(stream, null, bounds);
        stream.reset();
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        while (width > 0 && height > 0 && bounds.outWidth / (decode.inSampleSize * 2) >= width && bounds.outHeight / (decode.inSampleSize * 2) >= height) {
            decode.inSampleSize *= 2;
        }
        if (options.get(FORMAT_OPTION) == BitmapFormat.PREFER_RGB_565) {
            decode.inPreferredConfig = Bitmap.Config.RGB_565;
        }
        Bitmap bitmap = BitmapFactory.decodeStream(stream, null, decode);
        if (bitmap == null) {
            throw new IOException("Cannot decode stream");
        }
        return new BitmapResource(bitmap, null);
    }
}
