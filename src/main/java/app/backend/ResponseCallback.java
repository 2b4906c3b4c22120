/*
 * One backend callback class whose behaviour depends on kind, which also fixes the type of target:
 * 0 treats it as a RowMapper receiving click info, 1 as a Context for usage results, and 2 as a
 * Map that collects downloaded bytes. Kinds a method does not handle fall back to the base
 * handler, or for errors only to a log line.
 */
package app.backend;

import android.content.Context;
import android.util.Log;

import io.privonor.sdk.PlaytimeException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.tasks.TaskRunnable;
import app.textio.BaseModel;
import app.network.BackendError;
import app.threading.TaskExecutor;
import app.threading.TaskWrapper;
import app.threading.ThreadType;
import work.constraints2.RowMapper;

public final class ResponseCallback extends BackendResponseHandler {

    public final int kind;
    public final Object target;
    public final String creativeSetUuid;

    public ResponseCallback(Context context, Object target, String creativeSetUuid, int kind) {
        super(context);
        this.kind = kind;
        this.target = target;
        this.creativeSetUuid = creativeSetUuid;
    }

    @Override
    public final void onError(BackendError statusObject) {
        int index = this.kind;
        Object consumer = this.target;
        switch(index) {
            case 0:
                // If the base handler throws, the consumer receives that exception instead of the
                // backend error, so it is notified on both paths.
                try {
                    super.onError(statusObject);
                    ((RowMapper)consumer).onFailure(new PlaytimeException(statusObject.getMessage(), statusObject.getCause()));
                } catch (Exception e) {
                    ((RowMapper)consumer).onFailure(e);
                }

                return;
            case 1:
                super.onError(statusObject);

                try {
                    // The stored entry for creativeSetUuid is removed before the status is
                    // examined; if removal throws, the status checks are skipped.
                    BaseModel.removeEntry((Context)consumer, creativeSetUuid);
                } catch (Exception e) {
                    Logger2.logWarning("Pokemon", e);
                    return;
                }

                index = statusObject.code;

                try {
                    // 404 only logs; 400 also purges stored entries; other codes do nothing beyond
                    // the removal.
                    if (index == 404) {
                        Logger2.logWarningWithCause("Playtime", "No usages for this user", statusObject);
                    }

                    if (index == 400) {
                        Logger2.logWarn("Playtime", "Backend rejected usage request; purging old entries.");
                        BaseModel.purgeEntries((Context)consumer);
                    }
                } catch (Exception e) {
                    Logger2.logWarning("Pokemon", e);
                    return;
                }

                return;
            default:
                Log.w("Playtime", "getAndSaveIcons onError: ", statusObject);
        }
    }

    @Override
    public final void onJsonObject(JSONObject jObject) {
        int index = this.kind;
        Object consumer = this.target;
        switch(index) {
            case 0:
                super.onJsonObject(jObject);

                // A response that ClickInfo cannot parse is reported with the creative set id and
                // the raw body, then passed to onFailure.
                try {
                    ClickInfo clickInfo = new ClickInfo(jObject);
                    RowMapper consumerTmp = (RowMapper) consumer;
                    // Success and failure notifications are skipped when the consumer is null.
                    if (consumerTmp != null) {
                        consumerTmp.onSuccess(clickInfo);
                    }
                } catch (Exception e) {
                    final ErrorReport errorReport = new ErrorReport("s2s_tracking");
                    errorReport.message = "bad Response";
                    HashMap params = errorReport.params;
                    params.put("creativeSetUUID", creativeSetUuid);
                    params.put("response", jObject.toString());
                    errorReport.send();
                    errorReport.flush();


                    RowMapper cast = (RowMapper) consumer;
                    if (cast != null) {
                        cast.onFailure(e);
                    }
                }

                return;
            case 1:
                // The base handler is not called for this kind; the work is handed straight to the
                // IO thread pool.
                TaskExecutor executor = TaskExecutor.getInstance();
                TaskRunnable task = new TaskRunnable(14, (Context) consumer, jObject);
                executor.executorFor(ThreadType.IO).submit(new TaskWrapper(task));
                return;
            default:
                super.onJsonObject(jObject);
        }
    }

    @Override
    public final void onBinary(byte[] bitmapBytes) {
        int index = this.kind;
        Object consumer = this.target;
        switch(index) {
            case 2:
                // Null bodies are dropped; otherwise the bytes are stored under creativeSetUuid,
                // replacing any earlier entry for that key.
                if (bitmapBytes != null) {
                    ((Map)consumer).put(this.creativeSetUuid, bitmapBytes);
                }

                return;
            default:
                super.onBinary(bitmapBytes);
        }
    }
}
