/*
 * Error listener that re-runs PhoneVerifyRequests.verifyCode after a timeout with the same three
 * strings and one retry fewer. Any other error, or a retry count of zero, ends the chain silently.
 */
package app.api;

import net.ErrorListener;
import net.RequestError;
import app.network.TimeoutError;

public final class RetryWithArgsCallback implements ErrorListener {
    public final String second;
    public final String third;
    public final PhoneVerifyRequests owner;
    public final String first;
    public final int retries;

    public RetryWithArgsCallback(PhoneVerifyRequests phoneVerifyRequests, String str, String str2, String str3, int i) {
        this.owner = phoneVerifyRequests;
        this.first = str;
        this.second = str2;
        this.third = str3;
        this.retries = i;
    }

    @Override
    public final void onError(RequestError error) {
        PhoneVerifyRequests phoneVerifyRequests = this.owner;
        // Fails fast with a NullPointerException if there is no owner.
        phoneVerifyRequests.getClass();
        if (error instanceof TimeoutError) {
            int i = this.retries;
            if (i > 0) {
                // verifyCode takes the retry count second, between `first` and the other two
                // strings.
                phoneVerifyRequests.verifyCode(this.first, i - 1, this.second, this.third);
            }
        }
    }
}
