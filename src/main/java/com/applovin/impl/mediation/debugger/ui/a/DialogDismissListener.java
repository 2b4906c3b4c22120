package com.applovin.impl.mediation.debugger.ui.a;

import android.content.DialogInterface;

import androidx.fragment.app.BackStackRecord;

import com.dorvefen.privevo.MainActivity;
import com.dorvefen.privevo.R;
import com.dorvefen.privevo.home.HomeFragment;

import app.api.WithdrawResponseHandler;
import app.chat.ChatItemViewHolder;
import app.pool.PoolsFragment;
import app.privevo.ui.ServerResponseHandler;

/** Dismiss listeners; {@code kind} selects the work and {@code target} is what it works on. */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DialogDismissListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 1: {
                // The message's action sheet closed: the row loses its highlight.
                ChatItemViewHolder holder = (ChatItemViewHolder) target;
                holder.pressed = false;
                holder.itemView.setBackgroundColor(0);
                return;
            }
            case 2: {
                // "Pool activated" closed: back to the home screen.
                PoolsFragment fragment = (PoolsFragment) ((ServerResponseHandler) target).target;
                MainActivity activity = (MainActivity) fragment.getActivity();
                if (activity == null) {
                    return;
                }
                BackStackRecord transaction = new BackStackRecord(activity.getSupportFragmentManager());
                transaction.i(R.id.frame_layout, new HomeFragment(), null);
                transaction.e(false);
                activity.setToolbarTitle("PriveVo");
                activity.navigationView.getMenu().getItem(0).setChecked(true);
                return;
            }
            default:
                // The withdraw warning closed, whichever button closed it.
                ((WithdrawResponseHandler) target).fragment.showWithdrawForm();
        }
    }
}
