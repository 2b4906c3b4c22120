/*
 * A RequestBuilder subclass that overrides the chain methods to call the parent and cast the
 * result back, so a fluent chain keeps the ImageRequestBuilder type. ImageRequestManager.as
 * creates these builders. Several overrides use a different parent method than their own name.
 * clone and d_4 go through F_2, apply goes through D_2, load and K go through L, x uses A with
 * true, and override(int) uses the two-argument override. Each cast holds only while the parent
 * returns this instance or another ImageRequestBuilder.
 */
package app.image3;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import app.model.ModelSource;

import app.load.Option;

import app.engine.DiskStrategy;

public final class ImageRequestBuilder extends RequestBuilder {
    /**
     * Passes null for glide, manager, resource class and context, so a builder made this way has
     * none of them.
     */
    protected ImageRequestBuilder() {
        super(null, null, null, null);
    }

    ImageRequestBuilder(Glide glide, RequestManager requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    @Override
    public final BaseRequestOptions B() {
        return (ImageRequestBuilder) super.B();
    }

    @Override
    public final Object clone() {
        // Both clone and d_4 route to F_2, so all three copy operations share one parent path.
        return (ImageRequestBuilder) super.F_2();
    }

    @Override
    public final BaseRequestOptions c() {
        return (ImageRequestBuilder) super.c();
    }

    @Override
    public final BaseRequestOptions d_4() {
        return (ImageRequestBuilder) super.F_2();
    }

    @Override
    public final RequestBuilder F_2() {
        return (ImageRequestBuilder) super.F_2();
    }

    @Override
    public final BaseRequestOptions apply(BaseRequestOptions baseRequestOptions) {
        // apply forwards to the parent's D_2 instead of super.apply, so apply and D_2 behave the
        // same.
        return (ImageRequestBuilder) super.D_2(baseRequestOptions);
    }

    @Override
    public final RequestBuilder addListener(RequestListener value) {
        return (ImageRequestBuilder) super.addListener(value);
    }

    @Override
    public final RequestBuilder listener(RequestListener value) {
        return (ImageRequestBuilder) super.listener(value);
    }

    @Override
    public final RequestBuilder D_2(BaseRequestOptions baseRequestOptions) {
        return (ImageRequestBuilder) super.D_2(baseRequestOptions);
    }

    @Override
    public final RequestBuilder load(String str) {
        // Both load(String) and K(ModelSource) hand their model to the inherited L, so both kinds
        // of source take the same path.
        return (ImageRequestBuilder) L(str);
    }

    @Override
    public final RequestBuilder K(ModelSource model) {
        return (ImageRequestBuilder) L(model);
    }

    @Override
    public final BaseRequestOptions k() {
        return (ImageRequestBuilder) super.k();
    }

    @Override
    public final BaseRequestOptions l() {
        return (ImageRequestBuilder) super.l();
    }

    @Override
    public final BaseRequestOptions m() {
        return (ImageRequestBuilder) super.m();
    }

    @Override
    public final BaseRequestOptions q() {
        return (ImageRequestBuilder) super.q();
    }

    @Override
    public final BaseRequestOptions diskCacheStrategy(DiskStrategy diskStrategy) {
        return (ImageRequestBuilder) super.diskCacheStrategy(diskStrategy);
    }

    @Override
    public final BaseRequestOptions x(Transformation value) {
        return (ImageRequestBuilder) A(value, true);
    }

    @Override
    public final BaseRequestOptions r() {
        return (ImageRequestBuilder) super.r();
    }

    @Override
    public final BaseRequestOptions lock() {
        // Like BitmapOptions.lock, it sets the inherited E flag directly and returns this builder.
        this.E = true;
        return this;
    }

    @Override
    public final BaseRequestOptions override(int i) {
        // Builds a square size: override(100) becomes override(100, 100) through this class's
        // two-argument override.
        return (ImageRequestBuilder) override(i, i);
    }

    @Override
    public final BaseRequestOptions override(int width, int height) {
        return (ImageRequestBuilder) super.override(width, height);
    }

    @Override
    public final BaseRequestOptions set(Option option, Object obj) {
        return (ImageRequestBuilder) super.set(option, obj);
    }

    @Override
    public final BaseRequestOptions v(Key key) {
        return (ImageRequestBuilder) super.v(key);
    }

    @Override
    public final BaseRequestOptions w() {
        return (ImageRequestBuilder) super.w();
    }

    @Override
    public final BaseRequestOptions decode(Class cls) {
        return (ImageRequestBuilder) super.decode(cls);
    }

    @Override
    public final BaseRequestOptions g(DownsampleStrategy value) {
        return (ImageRequestBuilder) super.g(value);
    }
}
