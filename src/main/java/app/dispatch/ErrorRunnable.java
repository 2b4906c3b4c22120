package app.dispatch;

import app.callbacks.WorkerTask;
import listeners.ApiCallback;
import obroro.api.AccountRequestTask;
import obroro.api.OffersFetchTask;
import obroro.api.ProfileFetchTask;
import obroro.api.SurveysFetchTask;
import obroro.api.TransactionsFetcher;
import obroro.api.UserRequestTask;
import obroro.ui.handlers.OffersLoadCallback;

/**
 * Reports, on the handler's thread, that an offerwall request failed with an exception before any
 * response code was known (code 0). The kind names the task: 19 offers, 20 categories, 21
 * profile, 22 account, 23 and 25 user requests, 24 surveys, 26 transactions. A null listener
 * drops the report.
 */
public final class ErrorRunnable implements Runnable {
    private static final String MESSAGE = "Failure in Connecting to Server";

    public final Object task;
    public final int kind;

    public ErrorRunnable(Object task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ApiCallback listener;
        switch (this.kind) {
            case 19: {
                OffersLoadCallback callback = (OffersLoadCallback) ((OffersFetchTask) this.task).listener;
                if (callback != null) {
                    callback.onFailure();
                }
                return;
            }
            case 20:
                listener = (ApiCallback) ((WorkerTask) this.task).extra;
                break;
            case 21:
                listener = ((ProfileFetchTask) this.task).listener;
                break;
            case 22:
                listener = ((AccountRequestTask) this.task).listener;
                break;
            case 24:
                listener = ((SurveysFetchTask) this.task).listener;
                break;
            case 26:
                listener = ((TransactionsFetcher) this.task).callback;
                break;
            default:
                listener = ((UserRequestTask) this.task).listener;
        }
        if (listener != null) {
            listener.onFailure(0, MESSAGE);
        }
    }
}
