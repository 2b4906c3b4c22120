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

/** Dismiss listeners; {@code a} selects the work and {@code b} is what it works on. */
public final class g_2 implements DialogInterface.OnDismissListener {
    public final int a;
    public final Object b;

    public g_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (a) {
            case 1: {
                // The message's action sheet closed: the row loses its highlight.
                ChatItemViewHolder holder = (ChatItemViewHolder) b;
                holder.pressed = false;
                holder.itemView.setBackgroundColor(0);
                return;
            }
            case 2: {
                // "Pool activated" closed: back to the home screen.
                PoolsFragment fragment = (PoolsFragment) ((ServerResponseHandler) b).target;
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
                ((WithdrawResponseHandler) b).fragment.showWithdrawForm();
        }
    }
}
