/*
 * Delivers the result of UserRequestTask's support-ticket branch on the Handler's thread. Mode 0,
 * posted for a 201, calls onSuccess with the code and a new plain Object as the payload. Any other
 * mode calls onFailure with the code and a fixed message. The owner's listener is called directly.
 */
package obroro.api;

public final class TicketCallbackTask implements Runnable {
    public final UserRequestTask owner;
    public final int responseCode;

    // 0: ticket created, otherwise: request failed
    public final int mode;

    public TicketCallbackTask(UserRequestTask owner, int responseCode, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.responseCode = responseCode;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        int responseCode = this.responseCode;
        UserRequestTask owner = this.owner;
        switch (mode) {
            case 0:
                owner.listener.onSuccess(responseCode, new Object());
                break;
            default:
                owner.listener.onFailure(responseCode, "Failure in Connecting to Server");
                break;
        }
    }
}
