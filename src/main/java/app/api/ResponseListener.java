package app.api;

/** Gets the outcome of an asynchronous offerwall SDK backend call. */
public interface ResponseListener {
    void onResult(ApiResponse response);

    void onError(Exception exception);
}
