/*
 * Delivers a transactions outcome to the fetcher's callback on whatever thread it is posted to.
 * Mode 0 reports success with an empty list; any other mode reports failure with a fixed message
 * and the response code. Nothing happens when the callback is null.
 */
package obroro.api;

import java.util.ArrayList;

public final class ResultPoster implements Runnable {
    public final int mode;
    public final int responseCode;
    public final TransactionsFetcher fetcher;

    public ResultPoster(TransactionsFetcher fetcher, int responseCode, int mode) {
        this.mode = mode;
        this.fetcher = fetcher;
        this.responseCode = responseCode;
    }

    @Override
    public final void run() {
        switch (mode) {
            // TransactionsFetcher posts mode 0 for a 204 response, which has no body, so the list
            // stays empty.
            case 0:
                if (fetcher.callback != null) {
                    fetcher.callback.onSuccess(responseCode, new ArrayList<>());
                }
                break;

            default:
                if (fetcher.callback != null) {
                    fetcher.callback.onFailure(responseCode, "Failure in Connecting to Server");
                }
                break;
        }
    }
}
