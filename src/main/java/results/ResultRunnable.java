package results;

import java.util.List;

import app.callbacks.WorkerTask;
import listeners.ApiCallback;
import obroro.api.AccountRequestTask;
import obroro.api.ProfileFetchTask;
import obroro.api.TransactionsFetcher;
import obroro.api.UserRequestTask;

/**
 * Delivers an offerwall request's outcome on the handler's thread; a null listener drops it.
 * With (code, kind, task): 2 the verification e-mail was sent, 4 the profile fetch failed, 5 the
 * user profile was created. With (owner, arg, result, kind): 6 categories and 10 completed
 * transactions arrive (arg is the response code), 2 a pending result failed with code result
 * (arg is the callback).
 */
public final class ResultRunnable implements Runnable {
    public final Object owner;
    public final Object arg;
    public final Object result;
    public final int code;
    public final int kind;

    public ResultRunnable(int code, int kind, Object task) {
        this.code = code;
        this.kind = kind;
        this.owner = task;
        this.arg = null;
        this.result = null;
    }

    public ResultRunnable(Object owner, Object arg, Object result, int kind) {
        this.owner = owner;
        this.arg = arg;
        this.result = result;
        this.kind = kind;
        this.code = 0;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                if (owner instanceof AccountRequestTask) {
                    ApiCallback listener = ((AccountRequestTask) owner).listener;
                    if (listener != null) {
                        listener.onSuccess(code, new Object());
                    }
                } else if (arg != null) {
                    ((ApiCallback) arg).onFailure((Integer) result, "Failure in Connecting to Server");
                }
                return;
            case 4: {
                ApiCallback listener = ((ProfileFetchTask) owner).listener;
                if (listener != null) {
                    listener.onFailure(code, "Failure in Connecting to Server");
                }
                return;
            }
            case 5: {
                ApiCallback listener = ((UserRequestTask) owner).listener;
                if (listener != null) {
                    listener.onSuccess(code, new Object());
                }
                return;
            }
            case 6: {
                ApiCallback listener = (ApiCallback) ((WorkerTask) owner).extra;
                if (listener != null) {
                    listener.onSuccess((Integer) arg, (List) result);
                }
                return;
            }
            default: {
                ApiCallback listener = ((TransactionsFetcher) owner).callback;
                if (listener != null) {
                    listener.onSuccess((Integer) arg, (List) result);
                }
            }
        }
    }
}
