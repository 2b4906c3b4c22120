/*
 * A RequestOptions subclass whose overrides pass each call to the parent and cast the result back
 * to BitmapOptions, so chained option calls keep this type. ImageRequestManager wraps plain
 * options in this class through apply. Most methods call their parent namesake; clone, x and lock
 * are exceptions, and lock sets the inherited E flag directly.
 */
package app.image3;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import app.load.Option;

import app.engine.DiskStrategy;

public final class BitmapOptions extends RequestOptions {
    @Override
    public final BitmapOptions apply(BaseRequestOptions baseRequestOptions) {
        // The cast works only if the parent returns this instance or another BitmapOptions; any
        // other runtime class would throw ClassCastException.
        return (BitmapOptions) super.apply(baseRequestOptions);
    }

    @Override
    public final BaseRequestOptions B() {
        return (BitmapOptions) super.B();
    }

    @Override
    public final Object clone() {
        // clone calls the parent's d_4 rather than Object.clone, so copying follows the same path
        // as d_4 below.
        return (BitmapOptions) super.d_4();
    }

    @Override
    public final BaseRequestOptions b() {
        return (BitmapOptions) super.b();
    }

    @Override
    public final BaseRequestOptions d_4() {
        return (BitmapOptions) super.d_4();
    }

    @Override
    public final BaseRequestOptions k() {
        return (BitmapOptions) super.k();
    }

    @Override
    public final BaseRequestOptions l() {
        return (BitmapOptions) super.l();
    }

    @Override
    public final BaseRequestOptions m() {
        return (BitmapOptions) super.m();
    }

    @Override
    public final BaseRequestOptions q() {
        return (BitmapOptions) super.q();
    }

    @Override
    public final BaseRequestOptions diskCacheStrategy(DiskStrategy diskStrategy) {
        return (BitmapOptions) super.diskCacheStrategy(diskStrategy);
    }

    @Override
    public final BaseRequestOptions x(Transformation value) {
        // Calls the inherited A with true as the second argument instead of super.x.
        return (BitmapOptions) A(value, true);
    }

    @Override
    public final BaseRequestOptions r() {
        return (BitmapOptions) super.r();
    }

    @Override
    public final BaseRequestOptions lock() {
        // Sets the inherited E flag directly instead of calling super.lock, and returns the same
        // instance.
        this.E = true;
        return this;
    }

    @Override
    public final BaseRequestOptions override(int i) {
        throw null;
    }

    @Override
    public final BaseRequestOptions override(int width, int height) {
        return (BitmapOptions) super.override(width, height);
    }

    @Override
    public final BaseRequestOptions set(Option option, Object obj) {
        return (BitmapOptions) super.set(option, obj);
    }

    @Override
    public final BitmapOptions v(Key key) {
        return (BitmapOptions) super.v(key);
    }

    @Override
    public final BaseRequestOptions w() {
        return (BitmapOptions) super.w();
    }

    @Override
    public final BaseRequestOptions decode(Class cls) {
        return (BitmapOptions) super.decode(cls);
    }

    @Override
    public final BaseRequestOptions g(DownsampleStrategy value) {
        return (BitmapOptions) super.g(value);
    }
}
