package review;

import androidx.emoji2.text.ReviewLogger;

import com.google.android.gms.tasks.TaskCompletionSource;

import remote.ServiceCallback;
import app.auth2.LongPressHandler;

public final class ReviewCallback extends ServiceCallback {
    public final LongPressHandler delegate;
    public final ReviewLogger installCallback;
    public final TaskCompletionSource task;

    public ReviewCallback(LongPressHandler delegate, TaskCompletionSource task) {
        super();
        // Each callback builds its own ReviewLogger named "OnRequestInstallCallback". The delegate and task
        // are kept as passed in.
        ReviewLogger installCallback = new ReviewLogger("OnRequestInstallCallback", 1);
        this.delegate = delegate;
        this.installCallback = installCallback;
        this.task = task;
    }
}
