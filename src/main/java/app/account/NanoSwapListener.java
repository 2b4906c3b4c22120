package app.account;

import android.view.View;
import android.widget.Toast;

import app.privevo.ui.ServerResponseHandler;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Watches an avatar image load. Kind 0 (target NanoSwapState) is the current avatar; kind 1
 * (target the ServerResponseHandler of the upload) is a newly set one.
 */
public final class NanoSwapListener implements RequestListener {
    public final Object target;
    public final int kind;

    public NanoSwapListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    private NanoSwapState fragment() {
        return kind == 0 ? (NanoSwapState) target : (NanoSwapState) ((ServerResponseHandler) target).target;
    }

    @Override
    public final void onResourceReady(Object resource, Object model, Target view, DataSource dataSource, boolean isFirstResource) {
        NanoSwapState fragment = fragment();
        fragment.badgeImage.setVisibility(View.VISIBLE);
        fragment.previewView.setVisibility(View.VISIBLE);
        if (kind == 1 && fragment.isAdded()) {
            Toast.makeText(fragment.getActivity(), "Your avatar has been updated.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onLoadFailed() {
        NanoSwapState fragment = fragment();
        fragment.badgeImage.setVisibility(View.VISIBLE);
        fragment.unlockedView.setVisibility(View.GONE);
        fragment.previewView.setVisibility(View.VISIBLE);
        fragment.progressView.setVisibility(View.INVISIBLE);
    }
}
