/*
 * A load target that asks for the image at its original size. It then records the outcome in the
 * shared BackendCallback by setting message and valid. It also passes that same pair to the
 * fragment callback's e method. On a failed load it stores a fixed error message; on success it
 * accepts or rejects the image by file size.
 */
package app.image3;

import android.graphics.drawable.Drawable;

import java.util.Locale;

import com.bumptech.glide.request.RequestTarget;

import app.target.BaseTarget;
import app.target.SizeReadyCallback;

import stream.pool.BitmapUtils;

import app.backend.BackendCallback;

public final class ImageLoadTarget extends BaseTarget {
    public final BackendCallback status;
    public final androidx.fragment.app.KindCallback fragment;

    public ImageLoadTarget(BackendCallback backendCallback, androidx.fragment.app.KindCallback fragment) {
        this.status = backendCallback;
        this.fragment = fragment;
    }

    // Requests the image at its original size
    @Override
    public final void getSize(SizeReadyCallback sizeReadyCallback) {
        // Integer.MIN_VALUE is used for both dimensions as the original-size marker; the check
        // makes sure it is accepted before onSizeReady is called.
        if (!BitmapUtils.isValidSize(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: -2147483648 and height: -2147483648, either provide dimensions in the constructor or call override()");
        }
        ((RequestTarget) sizeReadyCallback).onSizeReady(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    // The image could not be loaded from the given URL
    @Override
    public final void onLoadFailed(Drawable drawable) {
        BackendCallback backendCallback = this.status;
        backendCallback.message = "Oops! We couldn't load the image from the provided URL. Please verify that the URL is correct and points directly to the image.";
        backendCallback.valid = false;
        this.fragment.e("Oops! We couldn't load the image from the provided URL. Please verify that the URL is correct and points directly to the image.", false);
    }

    // Accepts the image only if its file size is within the limit
    @Override
    public final void onResourceReady(Object obj) {
        // The resource must be an ImageDimensions; any other type throws ClassCastException.
        long fileSize = ((ImageDimensions) obj).fileSize;
        BackendCallback backendCallback = this.status;
        // The limit is inclusive: 250000 bytes passes. For example 300000 bytes fails, and the
        // message reports 300000 / 1024 = 292 KB, because integer division truncates.
        if (fileSize > 250000) {
            backendCallback.message = String.format(Locale.US, "Sorry, the image is too big. Please choose a smaller image with a file size under 200KB (Your image is %dKB).", new Object[]{Long.valueOf(fileSize / 1024)});
            backendCallback.valid = false;
        } else {
            // When the image passes, message is left untouched, so the fragment gets whatever
            // message the callback already held, which may come from an earlier failure.
            backendCallback.valid = true;
        }
        androidx.fragment.app.KindCallback fragment = this.fragment;
        String message = backendCallback.message;
        boolean valid = backendCallback.valid;
        fragment.e(message, valid);
    }

    /**
     * Left empty because getSize reports the size at once and keeps no callback.
     */
    @Override
    public final void removeCallback(SizeReadyCallback sizeReadyCallback) {
    }
}
