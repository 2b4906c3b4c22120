package events;

import listeners.ApiCallback;
import obroro.api.AccountRequestTask;
import obroro.api.ProfileFetchTask;
import obroro.api.SurveysFetchTask;

/**
 * Delivers a successful offerwall fetch on the handler's thread: 7 the profile details, 8 the
 * transaction history, 9 the survey list. A null listener drops it.
 */
public final class PayloadRunnable implements Runnable {
    public final Object task;
    public final int responseCode;
    public final Object payload;
    public final int kind;

    public PayloadRunnable(Object task, int responseCode, Object payload, int kind) {
        this.task = task;
        this.responseCode = responseCode;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ApiCallback listener;
        switch (kind) {
            case 7:
                listener = ((ProfileFetchTask) task).listener;
                break;
            case 8:
                listener = ((AccountRequestTask) task).listener;
                break;
            default:
                listener = ((SurveysFetchTask) task).listener;
        }
        if (listener != null) {
            listener.onSuccess(responseCode, payload);
        }
    }
}
