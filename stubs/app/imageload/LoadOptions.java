// Stand-in for a Glide RequestOptions subclass (renamed).
package app.imageload;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class LoadOptions extends RequestOptions {
    /** circleCropTransform(): the crop is not modelled, the image is kept. */
    public static LoadOptions forAvatar() {
        return new LoadOptions();
    }

    /** override(width, height). */
    public BaseRequestOptions size(int width, int height) {
        return override(width, height);
    }
}
