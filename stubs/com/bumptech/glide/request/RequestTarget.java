// Stand-in for Glide's SingleRequest: one load of a model into a target.
package com.bumptech.glide.request;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import app.target.SizeReadyCallback;
import bitmap.BitmapFormat;
import decoding.DecodeOptions;
import app.image2.LoadingViewTask;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

public final class RequestTarget implements SizeReadyCallback {
    public final Glide glide;
    public final Object model;
    public final Class resourceClass;
    public final BaseRequestOptions options;
    public final List<RequestListener> listeners;
    public final Target target;
    public volatile boolean cancelled;

    public RequestTarget(Glide glide, Object model, Class resourceClass, BaseRequestOptions options, List<RequestListener> listeners, Target target) {
        this.glide = glide;
        this.model = model;
        this.resourceClass = resourceClass;
        this.options = options;
        this.listeners = listeners;
        this.target = target;
    }

    public void begin() {
        if (options.overrideWidth != Integer.MIN_VALUE) {
            onSizeReady(options.overrideWidth, options.overrideHeight);
        } else {
            target.getSize(this);
        }
    }

    /** Remote models load on a background thread; everything else is resolved at once on this thread. */
    @Override
    public void onSizeReady(int width, int height) {
        target.removeCallback(this);
        if (cancelled) {
            return;
        }
        if (isRemote(model)) {
            glide.executor.execute(() -> {
                Object resource;
                try {
                    resource = load(width, height);
                } catch (Exception | OutOfMemoryError e) {
                    glide.mainHandler.post(() -> fail());
                    return;
                }
                glide.mainHandler.post(() -> complete(resource, DataSource.REMOTE));
            });
            return;
        }
        Object resource;
        try {
            resource = load(width, height);
        } catch (Exception | OutOfMemoryError e) {
            fail();
            return;
        }
        complete(resource, DataSource.LOCAL);
    }

    public void cancel() {
        cancelled = true;
    }

    private void complete(Object resource, DataSource dataSource) {
        if (cancelled) {
            return;
        }
        glide.finished(this);
        for (RequestListener listener : listeners) {
            listener.onResourceReady(resource, model, target, dataSource, true);
        }
        target.onResourceReady(resource);
    }

    private void fail() {
        if (cancelled) {
            return;
        }
        glide.finished(this);
        for (RequestListener listener : listeners) {
            listener.onLoadFailed();
        }
        target.onLoadFailed(null);
    }

    static boolean isRemote(Object model) {
        return model instanceof String && (((String) model).startsWith("http://") || ((String) model).startsWith("https://"));
    }

    private Object load(int width, int height) throws IOException {
        Context context = glide.context;
        Object data = model;
        if (data == null || "".equals(data)) {
            throw new IOException("No model");
        }
        // Ready-made images need no decoding.
        if (data instanceof Integer) {
            data = context.getDrawable((Integer) data);
        }
        if (data instanceof Drawable || data instanceof Bitmap) {
            return convert(data);
        }
        byte[] bytes = fetch(data);
        if (isImage(resourceClass)) {
            return convert(decodeBitmap(bytes, width, height));
        }
        // Other resource classes go through the decoders the app module registered.
        File file = File.createTempFile("glide", null, context.getCacheDir());
        try {
            java.nio.file.Files.write(file.toPath(), bytes);
            return glide.registry.decode(file, resourceClass, width, height, options.options);
        } finally {
            file.delete();
        }
    }

    private static boolean isImage(Class cls) {
        return cls == Object.class || cls == Drawable.class || cls == BitmapDrawable.class || cls == Bitmap.class;
    }

    private Object convert(Object image) {
        if (resourceClass == Bitmap.class && image instanceof Drawable) {
            Drawable drawable = (Drawable) image;
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            drawable.draw(new Canvas(bitmap));
            return bitmap;
        }
        if (resourceClass != Bitmap.class && image instanceof Bitmap) {
            return new BitmapDrawable(glide.context.getResources(), (Bitmap) image);
        }
        return image;
    }

    private Bitmap decodeBitmap(byte[] bytes, int width, int height) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
        int sample = 1;
        if (width > 0 && height > 0) {
            while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sample;
        DecodeOptions values = options.options;
        if (values.get(LoadingViewTask.FORMAT_OPTION) == BitmapFormat.PREFER_RGB_565 || values.get(DecodeOptions.FORMAT_OPTION) == BitmapFormat.PREFER_RGB_565) {
            decode.inPreferredConfig = Bitmap.Config.RGB_565;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, decode);
        if (bitmap == null) {
            throw new IOException("Cannot decode image from " + model);
        }
        return bitmap;
    }

    private byte[] fetch(Object data) throws IOException {
        if (isRemote(data)) {
            return download((String) data);
        }
        if (data instanceof byte[]) {
            return (byte[]) data;
        }
        InputStream in;
        if (data instanceof File) {
            in = new FileInputStream((File) data);
        } else {
            Uri uri = data instanceof Uri ? (Uri) data : Uri.parse(data.toString());
            if (uri.getScheme() == null) {
                in = new FileInputStream(data.toString());
            } else if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                in = new FileInputStream(uri.getPath());
            } else {
                in = glide.context.getContentResolver().openInputStream(uri);
                if (in == null) {
                    throw new IOException("Cannot open " + uri);
                }
            }
        }
        try {
            return readAll(in);
        } finally {
            in.close();
        }
    }

    /** GET over java.net; the body when the status is 2xx. */
    public static byte[] download(String url) throws IOException {
        HttpURLConnection connection = connect(url);
        try {
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                return readAll(in);
            }
        } finally {
            connection.disconnect();
        }
    }

    /** Opens url; with the system property "privevo.server" set, the connection goes there instead (same path and query, original host in X-Original-Host). */
    public static HttpURLConnection connect(String url) throws IOException {
        URL original = new URL(url);
        String server = System.getProperty("privevo.server");
        HttpURLConnection connection;
        if (server != null && !server.isEmpty()) {
            String file = original.getFile().isEmpty() ? "/" : original.getFile();
            connection = (HttpURLConnection) new URL(server.replaceAll("/+$", "") + file).openConnection();
            connection.setRequestProperty("X-Original-Host", original.getHost());
        } else {
            connection = (HttpURLConnection) original.openConnection();
        }
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        return connection;
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
