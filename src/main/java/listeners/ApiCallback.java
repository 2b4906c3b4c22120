package listeners;

import android.graphics.Bitmap;

/**
 * Outcome of an offerwall REST call: the HTTP code with the parsed result, or with an error text.
 * Callbacks that also wait for an offer image get it through onImageLoaded.
 */
public interface ApiCallback {
    void onSuccess(int code, Object result);

    void onFailure(int code, String message);

    default void onImageLoaded(Bitmap bitmap) {
    }
}
