// Stand-in for Glide's RequestBuilder (not served here): model, options and listeners of one load.
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import app.model.ModelSource;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;

public class RequestBuilder<T> extends BaseRequestOptions {
    public final Glide glide;
    public final RequestManager manager;
    public final Class transcodeClass;
    public final Context context;
    public Object model;
    public List<RequestListener> listeners = new ArrayList<>();

    public RequestBuilder(Glide glide, RequestManager manager, Class transcodeClass, Context context) {
        this.glide = glide;
        this.manager = manager;
        this.transcodeClass = transcodeClass;
        this.context = context;
    }

    @Override
    protected BaseRequestOptions copy() {
        RequestBuilder<T> copy = (RequestBuilder<T>) super.copy();
        copy.listeners = new ArrayList<>(listeners);
        return copy;
    }

    /** load(Object). */
    public RequestBuilder<T> L(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder<T> load(String model) {
        return L(model);
    }

    public RequestBuilder<T> K(ModelSource model) {
        return L(model);
    }

    public RequestBuilder<T> addListener(RequestListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
        return this;
    }

    /** Replaces the listeners. */
    public RequestBuilder<T> listener(RequestListener listener) {
        listeners = new ArrayList<>();
        return addListener(listener);
    }

    /** apply(options). */
    public RequestBuilder<T> D_2(BaseRequestOptions options) {
        apply(options);
        return this;
    }

    /** clone(). */
    public RequestBuilder<T> F_2() {
        return (RequestBuilder<T>) copy();
    }

    public void into(ImageView view) {
        H(new DrawableImageViewTarget(view), this);
    }

    /** into(target) with the given options. */
    public Target H(Target target, BaseRequestOptions options) {
        glide.start(new RequestTarget(glide, model, transcodeClass, options, new ArrayList<>(listeners), target));
        return target;
    }
}
