/*
 * Base for background tasks that run on a thread named after the task and report any exception
 * instead of letting it escape. Subclasses put their work in runInBackground.
 */
package app.backend;

import android.content.Context;
import android.os.AsyncTask;

import app.errors.Severity;

public abstract class NamedAsyncTask extends AsyncTask<Context, Void, Object> {
    public final String taskName;

    public NamedAsyncTask(String taskName) {
        this.taskName = taskName;
    }

    @Override
    public final Object doInBackground(Context... context) {
        String taskName = this.taskName;
        Object result = null;
        try {
            Thread.currentThread().setName("privonor-" + taskName);
            // Only the first Context is used. If execute is called with none, indexing throws
            // inside the try and the error is reported.
            result = runInBackground(context[0]);

        } catch (Exception ex) {
            ErrorReport report = new ErrorReport("uncaught-exception");
            report.message= "Uncaught exception in Async Task '"+taskName+"'.";
            report.severity = Severity.FATAL;
            report.cause= ex;
            report.send();
        }
        // The result stays null when runInBackground threw.
        return result;
    }

    public abstract Object runInBackground(Context context);
}
