/*
 * Implements ResourceDecoder in three modes chosen by type, with the two Object fields holding
 * each mode's collaborators. Type 0 passes the work to another decoder and wraps its result
 * together with Resources. Type 1 turns android.resource URIs into drawables, then into a resource
 * of the requested size using a bitmap pool. Any other type decodes an InputStream through a
 * LoadingViewTask, borrowing a pooled stream wrapper for the length of the call.
 */
package app.image2;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.List;

import resource.ResourceHolder;
import decoding.ResourceDecoder;
import decoding.DecodeOptions;

import pools.BitmapPool2;
import pool.ArrayPool;

import app.textio.PrefsHolder;

import stream.pool.PooledInputStream;
import stream.pool.MarkLimitInputStream;

import app.dispatch.EventBuilder;

import callbacks.DecodeCallbacks;

import drawable.DrawableResource;
import drawable.ResourceDrawableDecoder;

public final class ResourceLoader implements ResourceDecoder {
    public final int type;
    public final Object one;
    public final Object two;

    public ResourceLoader(int type, Object one, Object two) {
        this.type = type;
        this.one = one;
        this.two = two;
    }

    /**
     * The fields are filled crosswise, with one getting the decoder and two the Resources, which
     * is how type 0 reads them.
     */
    public ResourceLoader(Resources resources, ResourceDecoder decoder) {
        this.type = 0;
        this.two = resources;
        this.one = decoder;
    }

    @Override
    public final boolean handles(Object source , DecodeOptions options) throws IOException {
        switch (this.type) {
            case 0:
                return ((ResourceDecoder) this.one).handles(source, options);
            case 1:
                // Only the android.resource scheme is accepted, so content and file URIs are
                // refused.
                return "android.resource".equals(((Uri) source).getScheme());
            default:
                InputStream stream = (InputStream) source;
                return true;
        }
    }

    @Override
    public final ResourceHolder decodeResource(Object source , int width, int height, DecodeOptions options) throws IOException {
        switch (this.type) {
            case 0:
                ResourceHolder resourceHolder = ((ResourceDecoder) this.one).decodeResource(source, width, height, options);
                Resources resources = (Resources) this.two;

                // A null from the inner decoder is passed on as null rather than wrapped.
                return resourceHolder != null ? new BitmapResource(resources, resourceHolder) : null;
            case 1:
                Uri uri = (Uri) source;
                ResourceHolder drawableResource = ((ResourceDrawableDecoder) this.one).decodeUri(uri, options);

                if (drawableResource != null) {
                    Drawable drawable = ((DrawableResource) drawableResource).get();
                    return PrefsHolder.convert((BitmapPool2) this.two, drawable, width, height);
                }
                return null;
            default:
                StringUtils decodeDataInfo;
                InputStream stream = (InputStream) source;
                boolean ownsStream = false;

                // A stream that is already a StringUtils is used as it is and is not released
                // here. Any other stream is wrapped using the array pool, and this call owns that
                // wrapper.
                if (stream instanceof StringUtils) {
                    decodeDataInfo = (StringUtils) stream;
                } else {
                    ownsStream = true;
                    ArrayPool arrayPool = (ArrayPool) this.two;
                    decodeDataInfo = new StringUtils(stream, arrayPool);
                }
                ArrayDeque pool = PooledInputStream.pool;

                PooledInputStream polledStream;

                // The pool is shared, so it is polled under its lock. An empty pool gives null,
                // and a new wrapper is then built.
                synchronized (pool) {
                    polledStream = (PooledInputStream) pool.poll();
                }

                PooledInputStream pooledStream = polledStream;

                if (pooledStream == null) {
                    pooledStream = new PooledInputStream();
                }

                pooledStream.wrapped = decodeDataInfo;
                MarkLimitInputStream markLimitStream = new MarkLimitInputStream(pooledStream);
                DecodeCallbacks callbacks = new DecodeCallbacks(5, decodeDataInfo, pooledStream);

                try {
                    LoadingViewTask loadingViewTask = (LoadingViewTask) this.one;
                    List parsers = loadingViewTask.parsers;
                    ArrayPool arrayPool = loadingViewTask.arrayPool;
                    EventBuilder eventBuilder = new EventBuilder(arrayPool, markLimitStream, parsers);

                    // The parsers read from the mark-limit stream over the pooled wrapper, and the
                    // callbacks receive both the wrapper and the source stream.
                    return loadingViewTask.decode(eventBuilder, width, height, options, callbacks);
                }
                finally {
                    // Runs whether decoding returns or throws. The pooled wrapper is always
                    // released, and the StringUtils wrapper is released only when this call
                    // created it.
                    pooledStream.release();
                  
                    if (ownsStream) {
                        decodeDataInfo.release();
                    }

                }
        }
    }
}
