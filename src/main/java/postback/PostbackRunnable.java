package postback;

import android.os.Handler;

import java.net.HttpURLConnection;

import listeners.ApiCallback;
import com.bumptech.glide.request.RequestTarget;
import network.ImageLoader;

/**
 * Sends one offer postback (kind 2, the only kind) from a worker thread and reports the outcome
 * through handler: a 2xx answer gives onSuccess with the body text, anything else onFailure.
 */
public final class PostbackRunnable implements Runnable {
    public final ImageLoader loader;
    public final String url;
    public final Handler handler;
    public final ApiCallback callback;
    public final int kind;

    public PostbackRunnable(ImageLoader loader, String url, Handler handler, ApiCallback callback, int kind) {
        this.loader = loader;
        this.url = url;
        this.handler = handler;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        HttpURLConnection connection = null;
        try {
            connection = RequestTarget.connect(url);
            int code = connection.getResponseCode();
            if (code / 100 == 2) {
                String body = new String(RequestTarget.readAll(connection.getInputStream()), "UTF-8").trim();
                handler.post(() -> callback.onSuccess(code, body.isEmpty() ? null : body));
            } else {
                handler.post(() -> callback.onFailure(code, "Failure in Connecting to Server"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.post(() -> callback.onFailure(0, String.valueOf(e.getMessage())));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
