// Stand-in for Glide's RequestOptions (not served here).
package com.bumptech.glide.request;

public class RequestOptions extends BaseRequestOptions {
    /** The crop itself is not modelled, the image is kept. */
    public static RequestOptions circleCropTransform() {
        return new RequestOptions();
    }
}
