/*
 * Reports a surveys fetch from SurveysFetchTask that has no survey list to deliver. Mode 0, posted
 * for a 204, calls onSuccess with the code and a new empty ArrayList. Any mode other than 0 and 1
 * calls onFailure with the code and a fixed message. Every path does nothing when the owner's
 * listener is null.
 */
package obroro.api;

import java.util.ArrayList;

import listeners.ApiCallback;

public final class SurveysCallbackTask implements Runnable {
    public final SurveysFetchTask owner;
    public final int responseCode;

    // 0: no surveys, 1: not found, otherwise: request failed
    public final int mode;

    public SurveysCallbackTask(SurveysFetchTask owner, int responseCode, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.responseCode = responseCode;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        int responseCode = this.responseCode;
        SurveysFetchTask owner = this.owner;
        switch (mode) {
            case 0:
                ApiCallback emptyCallback = owner.listener;
                if (emptyCallback != null) {
                    emptyCallback.onSuccess(responseCode, new ArrayList());
                }
                break;
            // a 404 is treated like a 204: reported through onSuccess with an empty list, not as
            // a failure
            case 1:
                ApiCallback notFoundCallback = owner.listener;
                if (notFoundCallback != null) {
                    // Because modes 0 and 1 produce the same call, the listener can tell a 204
                    // from a 404 only by the code passed in.
                    notFoundCallback.onSuccess(responseCode, new ArrayList());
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
