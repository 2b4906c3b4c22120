package network;

import app.network.BackendError;

/** What a protection-SDK request got back: the status and body, or the error that stopped it. */
public final class ServerResponse {
    public final int statusCode;
    public final String body;
    public final BackendError error;

    public ServerResponse(int statusCode, String body, BackendError error) {
        this.statusCode = statusCode;
        this.body = body;
        this.error = error;
    }
}
