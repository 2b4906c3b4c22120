/*
 * ApiException for review errors whose Status always has code -1 and a message built from
 * ReviewErrorCodes when the exception is constructed.
 */
package review;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.ApiException;

import java.util.Locale;

import reviewmodel.ReviewErrorCodes;

/**
 * Exception carrying a review error status.
 */
public final class ReviewException extends ApiException {
    public ReviewException() {
        super(new Status(-1, buildMessage(), null, null));
    }

    /**
     * Produces "Review Error(-1): " followed by the looked-up text and a reference anchor. When
     * ReviewErrorCodes has no entry for -1, nothing follows the colon.
     */
    private static String buildMessage() {
        Locale locale = Locale.getDefault();
        final Object[] args = new Object[2];
        args[0] = -1;
        String str = ReviewErrorCodes.messages.get(-1);
        args[1] = ReviewErrorCodes.messages.containsKey(-1)
                ? str + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode" + ".html#" + ReviewErrorCodes.anchors.get(-1) + ")"
                : "";
        return String.format(locale, "Review Error(%d): %s", args);
    }

    /**
     * The review error code.
     */
    public final int getErrorCode() {
        // Every instance from this constructor reports -1.
        return super.getStatusCode();
    }
}
