/*
 * Websocket callbacks for the chat. Connect failures and errors are reported through
 * ServerApi.sendDebugLog under the WEBSOCKET tag. Connect and disconnect post a ChatWelcomeTask
 * (kind 0 or 1) onto the fragment's root view, so it runs on the UI thread. Each text message is
 * parsed and routed by its "type" field to the JsonHandler registered through
 * ChatRepository.addHandler.
 */
package app.chat;

import app.api.ServerApi;
import logging.AppLog;
import app.privevo.ui.AlertDialogBuilder;
import com.dorvefen.privevo.chat.ChatFragment;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.socket.Request;
import app.socket.ServerListener;
import app.socket.ServerRequest;

public final class ChatSocketListener extends ServerListener {
    public final ChatRepository store;
    public final AlertDialogBuilder controller;

    public ChatSocketListener(ChatRepository store, AlertDialogBuilder controller) {
        super();

        this.store = store;
        this.controller = controller;
    }

    @Override
    public final void onConnectError(ServerRequest exception) {
        ServerApi.sendDebugLog("WEBSOCKET", AppLog.newBuilder(1, "onConnectError").append(exception.getMessage()).toString());
    }

    @Override
    public final void onConnected() {
        ((ChatFragment) controller.host).rootLayout.post(new ChatWelcomeTask(controller, 0));
    }

    @Override
    public final void onDisconnected() {
        ((ChatFragment) controller.host).rootLayout.post(new ChatWelcomeTask(controller, 1));
    }

    @Override
    public final void onError(ServerRequest cause) {
        // Errors without a cause are not logged.
        Throwable error = cause.getCause();
        if (error != null) {
            ServerApi.sendDebugLog("WEBSOCKET", AppLog.newBuilder(1, "onError").append(error.getMessage()).toString());
        }
    }

    @Override
    public final void onTextMessage(Request websocket, String data) throws JSONException {
        // Invalid JSON throws from here, outside the try; only JSONExceptions raised during lookup
        // and handling are swallowed.
        JSONObject json = new JSONObject(data);
        try {
            // A message without a "type" field is looked up under the empty key, and unregistered
            // types are dropped.
            String type = json.has("type") ? json.getString("type") : "";
            JsonHandler handler = (JsonHandler) ((Map) store.database).get(type);
            if (handler != null)
                handler.handle(json);
        } catch (JSONException ignored) {
        }
    }
}
