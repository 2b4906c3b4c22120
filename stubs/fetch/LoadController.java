// Stand-in for Glide's SourceGenerator: the state of one source fetch.
package fetch;

import app.imageoptions.ImageLoadOptions;
import loader.LoadTask;

public final class LoadController {
    public final LoadCallback callback;
    public final ImageLoadOptions options;
    public LoadTask currentTask;
    public LoadKey loadKey;
    public Object result;

    public LoadController(ImageLoadOptions options, LoadCallback callback) {
        this.options = options;
        this.callback = callback;
    }
}
