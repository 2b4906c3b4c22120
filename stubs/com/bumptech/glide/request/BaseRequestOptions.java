// Stand-in for Glide's BaseRequestOptions (not served here): the options shared by builders and RequestOptions.
package com.bumptech.glide.request;

import app.engine.DiskStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import app.load.Option;
import decoding.DecodeOptions;

public abstract class BaseRequestOptions implements Cloneable {
    /** Set by lock(). */
    public boolean E;
    /** Requested size; Integer.MIN_VALUE (Target.SIZE_ORIGINAL) until override() is called. */
    public int overrideWidth = Integer.MIN_VALUE;
    public int overrideHeight = Integer.MIN_VALUE;
    public DecodeOptions options = new DecodeOptions();

    /** Copies the options; the copy is unlocked. */
    protected BaseRequestOptions copy() {
        try {
            BaseRequestOptions copy = (BaseRequestOptions) super.clone();
            copy.options = new DecodeOptions();
            copy.options.putAll(options);
            copy.E = false;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Object clone() {
        return copy();
    }

    public BaseRequestOptions d_4() {
        return copy();
    }

    public BaseRequestOptions apply(BaseRequestOptions other) {
        if (other.overrideWidth != Integer.MIN_VALUE) {
            overrideWidth = other.overrideWidth;
            overrideHeight = other.overrideHeight;
        }
        options.putAll(other.options);
        return this;
    }

    public BaseRequestOptions override(int size) {
        return override(size, size);
    }

    public BaseRequestOptions override(int width, int height) {
        overrideWidth = width;
        overrideHeight = height;
        return this;
    }

    /** override(size): the app passes the wanted edge length. */
    public BaseRequestOptions o(int size) {
        overrideWidth = size;
        overrideHeight = size;
        return this;
    }

    public BaseRequestOptions set(Option option, Object value) {
        options.set(option, value);
        return this;
    }

    public BaseRequestOptions lock() {
        E = true;
        return this;
    }

    // Transformations, caching, signatures and animations are not modelled: the image is kept as decoded.
    public BaseRequestOptions A(Transformation transformation, boolean required) {
        return this;
    }

    public BaseRequestOptions x(Transformation transformation) {
        return A(transformation, true);
    }

    public BaseRequestOptions g(DownsampleStrategy downsample) {
        return this;
    }

    public BaseRequestOptions v(Key signature) {
        return this;
    }

    public BaseRequestOptions decode(Class resourceClass) {
        return this;
    }

    public BaseRequestOptions diskCacheStrategy(DiskStrategy strategy) {
        return this;
    }

    public BaseRequestOptions B() {
        return this;
    }

    public BaseRequestOptions b() {
        return this;
    }

    public BaseRequestOptions c() {
        return this;
    }

    public BaseRequestOptions k() {
        return this;
    }

    public BaseRequestOptions l() {
        return this;
    }

    public BaseRequestOptions m() {
        return this;
    }

    public BaseRequestOptions q() {
        return this;
    }

    public BaseRequestOptions r() {
        return this;
    }

    public BaseRequestOptions w() {
        return this;
    }
}
