// Stand-in for the offerwall SDK's network helper: click-URL requests and image downloads off the main thread.
package network;

import android.os.Handler;
import android.os.Looper;

import app.callbacks.WorkerTask;
import listeners.ApiCallback;
import postback.PostbackRunnable;

public final class ImageLoader {
    private static ImageLoader instance;

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /** GETs url; the callback hears the outcome on the main thread. */
    public void requestUrl(String url, ApiCallback callback) {
        new Thread(new PostbackRunnable(this, url, new Handler(Looper.getMainLooper()), callback, 2)).start();
    }

    /** Downloads the image at url; the bitmap is handed to callback on the main thread. */
    public void loadImage(String url, ApiCallback callback) {
        new Thread(new WorkerTask(this, url, new Handler(Looper.getMainLooper()), callback, 3)).start();
    }
}
