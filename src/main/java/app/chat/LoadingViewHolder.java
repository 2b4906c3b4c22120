/*
 * Holder for the unread separator and progress bar rows, which need no binding per position.
 */
package app.chat;

import android.view.View;

import app.base.BaseViewHolder;

public final class LoadingViewHolder extends BaseViewHolder {
    public LoadingViewHolder(View v, int kind) {
        super(v);
    }

    @Override
    public final void bind(int position) {

    }
}
