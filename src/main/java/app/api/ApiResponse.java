package app.api;

/** The HTTP outcome of an offerwall SDK backend call: status code and body text. */
public final class ApiResponse {
    public final int code;
    public final String body;

    public ApiResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public final boolean isSuccessful() {
        return code >= 200 && code < 300;
    }
}
