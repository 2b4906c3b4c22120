/*
 * Sends a network request through InstallTracker and repeats it on failure, then hands the final
 * response with fallback data to a ChatSession callback. shouldRetry decides which responses are
 * worth repeating. sendWithRetries either loops on the calling thread or starts the async path
 * with a count of 0; retryRequest is the async step, taking the count so far and the last
 * response, and schedules the next attempt with a ComplexColor or PayloadTask built from this
 * object.
 */
package app.backend;

import android.os.Handler;
import android.os.Looper;

import app.chat.ChatSession;
import app.api.ApiResponse;
import app.tracking.InstallTracker;
import app.ui.color.ComplexColor;

public final class RetryingRequest {
    public final boolean async;
    public final FallbackData fallbackData;
    public final com.google.firebase.messaging.t_2 request;

    /**
     * async picks the path in sendWithRetries; fallbackData goes to the callback on the
     * synchronous path.
     */
    public RetryingRequest(final com.google.firebase.messaging.t_2 networkRequest, final boolean async, final FallbackData fallbackData) {
        this.request = networkRequest;
        this.async = async;
        this.fallbackData = fallbackData;
    }

    /**
     * Checks run in order: no response retries, 406 or 403 stops, a request whose b contains
     * "payout" stops whatever the code, success stops, and any other failure retries.
     */
    public static boolean shouldRetry(final com.google.firebase.messaging.t_2 request, final ApiResponse response) {

        if (response == null) {
            // no response -> retry
            return true;
        }

        if (response.code == 406) {
            // server returned 406, which means that the request was fraudulent -> don't retry
            Logger2.logDebug("PrivonorBackend", "Response has code 406 (fraud), so don't retry");
            return false;
        }
        if (response.code == 403) {
            // server returned 403, which means that the SDK is disabled -> don't retry
            Logger2.logDebug("PrivonorBackend", "Response has code 403 (disabled SDK), so don't retry");
            return false;
        }
        if (request != null && request.b != null && request.b.contains("payout")) {
            // The payout API returned an error -> don't retry
            Logger2.logDebug("PrivonorBackend", "Response is from a payout request, so don't retry");
            return false;
        }
        // If the response was a success, don't retry either
        if (response.isSuccessful()) {
            return false;
        }

        return true;
    }

    /**
     * A missing or failed response adds one to the count; 425 allows one attempt and any other
     * code three. E.g. tries 1 with a 500 gives 2, so it resends at once; tries 3 gives 4 and the
     * callback gets the last response with the fallbackData argument, not the field.
     */
    public void retryRequest(final int tries, final ApiResponse response, final FallbackData fallbackData, final ChatSession callback) {
        int retries = tries;
        if (response == null || !response.isSuccessful()) {
            ++retries;
        }
        final com.google.firebase.messaging.t_2 request = this.request;
        if (shouldRetry(request, response) && retries <= ((response != null && response.code == 425) ? 1 : 3)) {
            Logger2.logDebug("PrivonorBackend", "Retry " + retries + " for network request " + ((request != null) ? request.b : "null"));
            // A 425 is retried after 400 ms on the main looper instead of at once.
            if (response != null && response.code == 425) {
                new Handler(Looper.getMainLooper()).postDelayed(new androidx.activity.PayloadTask(this, retries, callback, 13), 400L);
            } else {
                InstallTracker.executeAsync(request, new ComplexColor(this, retries, callback));
            }
        } else if (callback != null) {
            callback.onResponse(response, fallbackData);
        }
    }

    public void sendWithRetries(final ChatSession callback) {
        final com.google.firebase.messaging.t_2 request = this.request;
        // The synchronous loop blocks the calling thread and reads isSuccessful and code directly,
        // so execute must return a response.
        if (!this.async) {
            int tries = 0;
            ApiResponse response;
            do {
                Logger2.logDebug("PrivonorBackend", "Retry " + tries + " for network request " + ((request != null) ? request.b : "null"));
                response = InstallTracker.execute(request);
                if (!response.isSuccessful()) {
                    ++tries;
                }
            } while (shouldRetry(request, response) && tries < ((response.code == 425) ? 1 : 3));
            callback.onResponse(response, this.fallbackData);
        } else {
            InstallTracker.executeAsync(request, new ComplexColor(this, 0, callback));
        }
    }
}
