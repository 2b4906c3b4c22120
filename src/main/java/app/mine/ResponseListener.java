/*
 * Socket listener that connects server events to a MultiDispatcher. Each incoming message is
 * parsed as JSON and published through the dispatcher's primary LiveData. An idle notification
 * schedules a task on the main thread five seconds later. Open, close and error events do nothing.
 */
package app.mine;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import app.socket.Request;
import app.socket.ServerListener;
import app.socket.ServerRequest;

public final class ResponseListener extends ServerListener {

    public final MultiDispatcher dispatcher;

    public ResponseListener(MultiDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override // socket.ServerListener
    public final void onOpened(ServerRequest serverRequest) {
    }

    @Override // socket.ServerListener
    public final void onClosed() {
    }

    @Override // socket.ServerListener
    public final void onIdle() {
        MultiDispatcher dispatcher = this.dispatcher;
        dispatcher.getClass();
        // The task is posted to the main looper with a 5000 ms delay, so it runs on the UI thread.
        new Handler(Looper.getMainLooper()).postDelayed(new androidx.activity.PostedTask(dispatcher, 29), 5000L);
    }

    @Override // socket.ServerListener
    public final void onError(ServerRequest serverRequest) {
    }

    @Override // socket.ServerListener
    public final void onMessage(Request request, String message) {
        // A message that is not a valid JSON object, or any exception while publishing, is dropped
        // with nothing logged.
        try {
            JSONObject json = new JSONObject(message);
            ((androidx.lifecycle.MutableLiveData) this.dispatcher.primary).j(json);
        } catch (Exception ignored) {
        }
    }
}
