/*
 * Decodes a source into a BitmapResource in one of two modes, fixed by the constructor. Type 0
 * takes an ImageDecoder.Source and decodes it with a HeaderDecodedListener that carries the
 * requested size and options. It pairs the bitmap with a pool created in the no-argument
 * constructor. Type 1 takes a frame decoder and wraps its next frame with the pool passed in.
 */
package app.image2;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import java.io.IOException;

import resource.ResourceHolder;
import decoding.ResourceDecoder;
import decoding.DecodeOptions;

import pools.BitmapPool2;

import app.compat.ImageDecoderOptions;

import gif.FrameDecoder;
import gif.StandardFrameDecoder;

import imagedecoder.HeaderDecodedListener;

import widget.EditTextDelegate;

public final class BitmapDecoder implements ResourceDecoder {
    public final int type;
    public final BitmapPool2 bitmapPool;

    public BitmapDecoder() {
        this.type = 0;
        this.bitmapPool = new EditTextDelegate();
    }

    public BitmapDecoder(BitmapPool2 bitmapPool) {
        this.type = 1;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public final boolean handles(Object source, DecodeOptions options) {
        switch (this.type) {
            case 0:
                ImageDecoderOptions.checkSource(source);
                return true;
            default:
                // The cast throws ClassCastException for any other kind of source; otherwise every
                // source is accepted.
                FrameDecoder bitmapResource = (FrameDecoder) source;
                return true;
        }
    }

    @Override
    public final ResourceHolder decodeResource(Object source, int width, int height, DecodeOptions options) throws IOException {
        switch (this.type) {
            case 0:
                return this.decode((ImageDecoder.Source) source, width, height, options);
            default:
                source = (FrameDecoder) source;
                // Each call moves the frame decoder forward by one frame.
                return BitmapResource.obtain(((StandardFrameDecoder) source).nextFrame(), this.bitmapPool);
        }
    }

    public final BitmapResource decode(ImageDecoder.Source source, int width, int height, DecodeOptions options) throws IOException {
        Bitmap bitmap = ImageDecoder.decodeBitmap(source, new HeaderDecodedListener(width, height, options));

        // Level 2 is Log.VERBOSE. The line shows the actual size against the requested size, for
        // example "Decoded [100x50] for [200x100]".
        if (Log.isLoggable("BitmapImageDecoder", 2)) {
            Log.v("BitmapImageDecoder", "Decoded [" + bitmap.getWidth() + "x" + bitmap.getHeight() + "] for [" + width + "x" + height + "]");
        }
        return new BitmapResource(bitmap, this.bitmapPool) ;
    }
}
