// Stand-in for Glide's RequestListener under the names the app's listeners use.
package app.imageload;

import app.source.ResourceOrigin;
import app.target.LoadTarget;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public interface LoadListener extends RequestListener {
    void onReady(Object resource, Object model, LoadTarget target, ResourceOrigin dataSource, boolean isFirstResource);

    void onFailed();

    @Override
    default void onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        onReady(resource, model, target, dataSource, isFirstResource);
    }

    @Override
    default void onLoadFailed() {
        onFailed();
    }
}
