package app.logging;

import android.util.Log;

import app.executor.HandlerDefaults;
import app.image.ResourceWrapper;
import app.image3.FileDecodeOptions;
import app.image3.ImageDimensions;
import app.transform.ValueTransform;
import decoding.DecodeOptions;
import resource.ResourceHolder;

/**
 * The background-work logger (get(), tags "WM-" + name), the way uncaught errors on image worker
 * threads are logged (kind 11), and the image transcoder from decode options to dimensions (kind 1).
 */
public final class AppLogger implements ValueTransform, HandlerDefaults {
    private static final int MAX_TAG_LENGTH = 23;
    private static AppLogger instance;

    public final int kind;

    public AppLogger(int kind) {
        this.kind = kind;
    }

    public static synchronized AppLogger get() {
        if (instance == null) {
            instance = new AppLogger(Log.DEBUG);
        }
        return instance;
    }

    /** "WM-" + name, cut to the 23 characters Android allows for a tag. */
    public static String tag(String name) {
        String tag = "WM-" + name;
        return tag.length() > MAX_TAG_LENGTH ? tag.substring(0, MAX_TAG_LENGTH) : tag;
    }

    public static String tagOf(String name) {
        return tag(name);
    }

    public static String makeTag(String name) {
        return tag(name);
    }

    public void log(String tag, String message, Throwable... errors) {
        Log.d(tag, message, errors.length > 0 ? errors[0] : null);
    }

    public void warn(String tag, String message, Throwable... errors) {
        Log.w(tag, message, errors.length > 0 ? errors[0] : null);
    }

    /** Kind 1: the decoded file's options become its width, byte length and height. */
    @Override
    public ResourceHolder transform(ResourceHolder resource, DecodeOptions options) {
        FileDecodeOptions decoded = (FileDecodeOptions) resource.get();
        return new ResourceWrapper(new ImageDimensions(decoded.outWidth, decoded.sourceLength, decoded.outHeight));
    }
}
