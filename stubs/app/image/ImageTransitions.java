// Stand-in for Glide's DrawableTransitionOptions.withCrossFade() (renamed into app.image).
package app.image;

import com.bumptech.glide.request.RequestOptions;

public final class ImageTransitions {
    /** The stand-in request builder draws no transitions, so the options are plain. */
    public static RequestOptions create() {
        return new RequestOptions();
    }
}
