/*
 * Callback for the avatar image requests that ChatItemViewHolder starts: kind 0 comes from the
 * last row of a group and kind 1 from a standalone row. A loaded resource is cast to Drawable and
 * nothing more is done with it, so showing the image is left to the request's target. A failed
 * load sets an info-outline icon as the avatar's background.
 */
package app.chat;

import android.graphics.drawable.Drawable;

import com.dorvefen.privevo.R;

import app.imageload.LoadListener;
import app.source.ResourceOrigin;
import app.target.LoadTarget;

public final class AvatarLoadListener implements LoadListener {
    public final int kind;

    public final ChatItemViewHolder holder;

    public AvatarLoadListener(ChatItemViewHolder holder, int kind) {
        this.kind = kind;

        this.holder = holder;
    }

    @Override
    public final void onReady(Object resource, Object model, LoadTarget target, ResourceOrigin dataSource, boolean isFirstResource) {
        switch (kind) {
            case 0: {
                Drawable drawable = (Drawable) resource;

                return;
            }
            default: {
                Drawable drawable = (Drawable) resource;

                return;
            }
        }
    }

    @Override
    public final void onFailed() {
        switch (kind) {
            case 0: {
                holder.avatar.setBackgroundResource(R.drawable.ic_info_outline_black_24dp);

                return;
            }
            default: {
                holder.avatar.setBackgroundResource(R.drawable.ic_info_outline_black_24dp);
            }
        }
    }
}
