// Stand-in for Volley's ResponseDeliveryRunnable (renamed in this tree).
package provider;

import net.ParsedResponse;
import requests.BaseRequest;

/** Hands one parsed reply or error to the request's listener, then runs the follow-up task if any. */
public class PendingResultHolder implements Runnable {
    private final BaseRequest request;
    private final ParsedResponse response;
    private final Runnable then;

    public PendingResultHolder(BaseRequest request, ParsedResponse response, Runnable then, int unusedKind, int unusedFlags) {
        this.request = request;
        this.response = response;
        this.then = then;
    }

    @Override
    public void run() {
        // A reply that outlives the application that asked for it (a finished test's) is dropped.
        if (request.application != BaseRequest.currentApplication()) return;
        if (response.isSuccess()) {
            request.deliverResponse(response.result);
        } else {
            request.deliverError(response.error);
        }
        request.addMarker("done");
        if (then != null) {
            then.run();
        }
    }
}
