/*
 * Delivers the failure result of AccountRequestTask's resend branch on the Handler's thread. It
 * always passes code 0 to onFailure. Mode 0, used for a non-200 reply, sends a fixed text; any
 * other mode, used when the request threw, sends an empty string. It does nothing when the owner's
 * listener is null.
 */
package obroro.api;

import listeners.ApiCallback;

public final class ConnectFailureTask implements Runnable {
    public final AccountRequestTask owner;

    // 0: the server answered with an error, otherwise: the request threw
    public final int mode;

    public ConnectFailureTask(AccountRequestTask owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        AccountRequestTask owner = this.owner;
        switch (mode) {
            case 0:
                if (owner.listener != null) {
                    owner.listener.onFailure(0, "Failure in Connecting to Server");
                }
                break;
            default:
                ApiCallback apiCallback = owner.listener;
                if (apiCallback != null) {
                    apiCallback.onFailure(0, "");
                }
                break;
        }
    }
}
