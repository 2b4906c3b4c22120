/*
 * Serves as several callbacks in one object, chosen by mode. As an error listener, mode 0 shows
 * the error through a ServerApi, mode 1 logs and may retry a home check request, and any other
 * mode may retry a referral fetch for a visible fragment. As a view command, it hands arg to a
 * side sheet behaviour. In the retrying modes arg is the retry budget. target's type must match
 * the mode, or the cast throws ClassCastException.
 */
package app.api;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import accessibility.ViewCommand;
import app.base.TextUtilsCompat;

import com.dorvefen.privevo.AffiliateFragment;
import com.google.android.material.sidesheet.SideSheetBehavior;

import net.ErrorListener;
import net.ErrorResponse;
import net.RequestError;

public final class MultiModeListener implements ErrorListener, ViewCommand {
    public final int mode;
    public final Object target;
    public final int arg;

    public MultiModeListener(int arg, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onError(RequestError error) {
        int mode = this.mode;
        int arg = this.arg;
        Object target = this.target;
        switch (mode) {
            case 0: {
                TextUtilsCompat handler = (ServerApi) target;
                if (error instanceof ErrorResponse) {
                    // Both branches make the same call, so in this mode the error's type makes no
                    // difference.
                    handler.showError(error);
                    return;
                } else {
                    handler.showError(error);
                    return;
                }
            }
            case 1: {
                HomeResponseHandler handler = (HomeResponseHandler) target;
                new ServerApi(1);
                // Every failure in this mode is reported to the debug endpoint, tagged with the
                // error message, before it is decided whether to retry.
                String statusStr = "no_response-" + error.getMessage();
                ServerApi.sendDebugLog("DEBUG_REQUEST_TIME", statusStr);
                if (error instanceof ErrorResponse) {
                    if (arg > 0) {
                        // The request is resent with arg - 1. Only an ErrorResponse with arg above
                        // 0 is retried; any other failure is shown at once.
                        handler.sendCheckRequest(arg - 1);
                    } else {
                        handler.showError(error);
                    }
                } else {
                    handler.showError(error);
                }
                return;
            }
            default: {
                ServerActions actions = (ServerActions) target;
                Fragment fragment = (AffiliateFragment) actions.target;
                // Nothing happens once the fragment is hidden, so neither a Toast nor a retry
                // fires for a screen that is no longer shown.
                if (fragment.isVisible()) {
                    if (error instanceof ErrorResponse) {
                        if (arg > 0) {
                            int retryCount = arg - 1;
                            actions.fetchReferral(retryCount);
                        } else {
                            Toast.makeText(fragment.getActivity(), "No response from server", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(fragment.getActivity(), "No response from server", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
        }
    }

    @Override
    public final boolean perform(View v) {
        SideSheetBehavior behavior = (SideSheetBehavior) target;
        // arg is passed to the behaviour unchanged, and returning true reports the command as
        // handled.
        behavior.x(arg);
        return true;
    }
}
