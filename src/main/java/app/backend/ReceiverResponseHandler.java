/*
 * Passes backend results to one of two waiting callers, chosen by the constructor. An install
 * callback is completed and the next queued install is started. For a broadcast upload, the
 * pending result is set and finished, on both an error and a JSON reply. The other hooks use the
 * base logging.
 */
package app.backend;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;

import io.privonor.sdk.internal.PrivonorActionReceiver;
import io.privonor.sdk.internal.PrivonorPackageInstallReceiver;

import java.util.Date;

import org.json.JSONObject;

import app.network.BackendError;
import app.receiver.PendingResultHolder;

/**
 * One handler serves two callbacks. kind 0 wraps an InstallCallback, and kind 1 wraps an
 * PrivonorCallback whose broadcast result must be finished.
 */
public final class ReceiverResponseHandler extends BackendResponseHandler {
    public final int kind;
    /**
     * Holds an InstallCallback when kind is 0 and a PrivonorCallback when kind is 1; each branch
     * casts it to match.
     */
    public final Object payload;

    public ReceiverResponseHandler(PrivonorCallback callback, Context context) {
        super(context);
        this.kind = 1;
        payload = callback;
    }

    public ReceiverResponseHandler(Context context, InstallCallback callback) {
        super(context);
        this.kind = 0;
        payload = callback;
    }

    @Override
    public final void onError(BackendError error) {
        switch (kind) {
            case 0:
                // super.onError throws for -998, 403 and 406, so for those codes onComplete and
                // processNextInstall are not reached. For any other code the install queue moves
                // on.
                super.onError(error);
                InstallCallback payload0 = (InstallCallback) payload;
                if (payload0 != null) {
                    payload0.onComplete();
                }
                PrivonorPackageInstallReceiver.processNextInstall();
                break;
            case 1:
                // The base handler is not called here, so nothing is thrown. The result is set to
                // RESULT_OK, with the current time as data and no extras, and finish() releases
                // the broadcast.
                Logger2.logWarningWithCause("PrivonorActionReceiver", "Network error on uploading diagnostic data", error);
                PrivonorCallback callbackParent = (PrivonorCallback) payload;
                ((PendingResultHolder) callbackParent.receiverState).pendingResult.setResult(Activity.RESULT_OK, String.valueOf(System.currentTimeMillis()), null);
                ((PendingResultHolder) callbackParent.receiverState).pendingResult.finish();
                break;
        }
    }

    @Override
    public final void onJsonObject(JSONObject obj) {
        switch (kind) {
            case 0:
                super.onJsonObject(obj);
                InstallCallback payload0 = (InstallCallback) payload;
                if (payload0 != null) {
                    payload0.onComplete();
                }
                PrivonorPackageInstallReceiver.processNextInstall();
                break;
            case 1:
                // optString gives "" for a missing key. A bundle is built only when the UUID is
                // non-empty and UploadedAt parses to a date; otherwise the result is sent with a
                // null bundle. A parse failure is only logged, so the broadcast is still finished.
                Bundle bundle = null;
                try {
                    String uuid = obj.optString("UUID");
                    String uploadedAt = obj.optString("UploadedAt");
                    Date uploadDate = DateUtils.parseDate(uploadedAt);
                    if (!StringUtils.isNullOrEmpty(uuid) && uploadDate != null) {
                        bundle = PrivonorActionReceiver.createPostDataBundle(((PendingResultHolder) ((PrivonorCallback) payload).receiverState).context, uuid, uploadDate);
                    }
                } catch (Exception e) {
                    Logger2.logWarningWithCause("PrivonorActionReceiver", "Exception while parsing backend response", e);
                }

                PrivonorCallback callbackParent = (PrivonorCallback) payload;
                ((PendingResultHolder) callbackParent.receiverState).pendingResult.setResult(Activity.RESULT_OK, String.valueOf(System.currentTimeMillis()), bundle);
                ((PendingResultHolder) callbackParent.receiverState).pendingResult.finish();

                break;
        }
    }
}
