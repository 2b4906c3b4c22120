/*
 * Reports a transaction-history result from AccountRequestTask that has no list to hand over. Mode
 * 0, posted for a 204 reply, calls onSuccess with the response code and a new empty ArrayList; any
 * other mode calls onFailure with the code and a fixed message. Both paths skip the call when the
 * owner's listener is null.
 */
package obroro.api;

import java.util.ArrayList;

import listeners.ApiCallback;

public final class HistoryCallbackTask implements Runnable {
    public final AccountRequestTask owner;
    public final int responseCode;

    // 0: empty history, otherwise: request failed
    public final int mode;

    public HistoryCallbackTask(AccountRequestTask owner, int responseCode, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.responseCode = responseCode;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        int responseCode = this.responseCode;
        AccountRequestTask owner = this.owner;
        switch (mode) {
            case 0:
                ApiCallback successCallback = owner.listener;
                if (successCallback != null) {
                    // A fresh empty list rather than null, so a caller handling 204 can iterate
                    // the result the same way as a 200 list.
                    successCallback.onSuccess(responseCode, new ArrayList());
                }
                break;
            default:
                ApiCallback failureCallback = owner.listener;
                if (failureCallback != null) {
                    failureCallback.onFailure(responseCode, "Failure in Connecting to Server");
                }
                break;
        }
    }
}
