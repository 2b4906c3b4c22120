/*
 * Resends a failed request a limited number of times, either for a withdrawal (first constructor)
 * or for an address change (second constructor, marked by a non-null addressRequest). Each resend
 * passes retriesLeft - 1, so the count runs down to zero. After that, the withdrawal path hands
 * the error to the owner's handleError. The address path instead shows the wallet view and a
 * Toast.
 */
package app.api;

import android.widget.Toast;

import net.ErrorListener;
import net.ErrorResponse;
import net.RequestError;

public final class RetryErrorListener implements ErrorListener {
    public final WithdrawResponseHandler owner;
    public final int kind;
    public final long seed;
    public final boolean forced;
    public final int level;
    public final int limit;
    public final int retriesLeft;

    public RetryErrorListener(WithdrawResponseHandler owner, int kind, long seed, boolean forced, int level, int limit, int retriesLeft) {
        this.owner = owner;
        this.kind = kind;
        this.seed = seed;
        this.forced = forced;
        this.level = level;
        this.limit = limit;
        this.retriesLeft = retriesLeft;
    }

    /** The /setaddress role: the same retry rule, resending the address to the same coin. */
    public RetryErrorListener(ChangeAddressRequest addressRequest, int retriesLeft, int coinId, String address, int kind) {
        // owner is left null and the coin id is stored in kind, so onError must take the address
        // branch before it ever touches owner.
        this(null, coinId, 0, false, 0, 0, retriesLeft);
        this.addressRequest = addressRequest;
        this.address = address;
    }

    public ChangeAddressRequest addressRequest;
    public String address;

    @Override
    public final void onError(RequestError error) {
        int kind = this.kind;
        long seed = this.seed;
        boolean forced = this.forced;
        int level = this.level;
        int limit = this.limit;
        WithdrawResponseHandler owner = this.owner;
        WithdrawResponseHandler handler = owner;
        // This check has to come first, because for address retries owner is null and the
        // withdrawal path would fail on it.
        if (addressRequest != null) {
            if (error instanceof ErrorResponse && retriesLeft > 0) {
                // For this path, kind holds the coin id that was given to the second constructor.
                addressRequest.submitAddress(retriesLeft - 1, kind, address);
            } else {
                addressRequest.activity.showWalletView();
                Toast.makeText(addressRequest.activity, "No response from server, please try again later", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // Only an ErrorResponse is retried, and only while retries remain.
        if (!(error instanceof ErrorResponse)) {
            handler.handleError(error);
            return;
        }
        int retries = retriesLeft;
        if (retries > 0) {
            // Each resend keeps the same id, seed, flag, level and limit and reads coin from the
            // handler at error time. Only the count drops: 2 becomes 1, then 0, after which the
            // error goes to handleError.
            handler.sendWithdraw(handler.coin, kind, seed, forced, level, limit, retries - 1);
            return;
        }
        handler.handleError(error);
    }
}
