package review;

import androidx.emoji2.text.t_2;

import com.google.android.gms.tasks.TaskCompletionSource;

import remote.ServiceCallback;
import app.auth2.LongPressHandler;

public final class ReviewCallback extends ServiceCallback {
    public final LongPressHandler delegate;
    public final t_2 installCallback;
    public final TaskCompletionSource task;

    public ReviewCallback(LongPressHandler delegate, TaskCompletionSource task) {
        super();
        // Each callback builds its own t_2 named "OnRequestInstallCallback". The delegate and task
        // are kept as passed in.
        t_2 installCallback = new t_2("OnRequestInstallCallback", 1);
        this.delegate = delegate;
        this.installCallback = installCallback;
        this.task = task;
    }
}
