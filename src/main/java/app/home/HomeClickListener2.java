/*
 * Click handler for a pool card that opens another screen in the activity's frame_layout
 * container. Modes 0 and 1 both open ClaimPoolFragment with the pool's balance and reward. Every
 * other mode opens ManagePoolFragment with the pool's full settings, including its colors and
 * quantity under short keys. Each branch replaces whatever sits in frame_layout and does not call
 * addToBackStack. The holder is read only for its HomeFragment, through which the activity's
 * support fragment manager is reached.
 */
package app.home;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorvefen.privevo.R;

import app.pool.ClaimPoolFragment;
import app.pool.ManagePoolFragment;
import app.pool.PoolItem;

public final class HomeClickListener2 implements View.OnClickListener {
    /**
     * Chooses the target screen: 0 or 1 opens the claim screen, and any other value opens the
     * manage screen.
     */
    public final int mode;
    public final PoolViewHolder holder;
    public final PoolItem pool;

    public HomeClickListener2(PoolViewHolder holder, PoolItem pool, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.pool = pool;
    }

    @Override
    public final void onClick(View view2) {
        int mode = this.mode;
        PoolItem pool = this.pool;
        PoolViewHolder holder = this.holder;
        switch (mode) {
            case 0: {
                // The activity is reached through the holder's HomeFragment, so the holder must
                // have been built with the fragment that is hosting the list.
                FragmentManager supportFragmentManager = holder.fragment.getActivity().getSupportFragmentManager();
                Fragment claimPoolFragment = new ClaimPoolFragment();
                Bundle args = new Bundle();
                args.putInt("balance", pool.balance);
                args.putInt("reward", pool.reward);
                claimPoolFragment.setArguments(args);
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.replace(R.id.frame_layout, claimPoolFragment, null);
                // commit schedules the replace to run later on the main thread; the new fragment
                // is not in place when onClick returns.
                transaction.commit();
                return;
            }
            // Mode 1 repeats mode 0 exactly, so both lead to the same claim screen with the same
            // two arguments.
            case 1: {
                FragmentManager supportFragmentManager2 = holder.fragment.getActivity().getSupportFragmentManager();
                Fragment claimPoolFragment2 = new ClaimPoolFragment();
                Bundle args2 = new Bundle();
                args2.putInt("balance", pool.balance);
                args2.putInt("reward", pool.reward);
                claimPoolFragment2.setArguments(args2);
                FragmentTransaction transaction2 = supportFragmentManager2.beginTransaction();
                transaction2.replace(R.id.frame_layout, claimPoolFragment2, null);
                transaction2.commit();
                return;

            }
            default: {
                FragmentManager supportFragmentManager3 = holder.fragment.getActivity().getSupportFragmentManager();
                Fragment manageFragment = new ManagePoolFragment();
                // The receiving fragment reads these values back by key, so any key renamed here
                // must be renamed on the reading side as well.
                Bundle managePoolData = new Bundle();
                managePoolData.putString("name", pool.name);
                managePoolData.putInt("balance", pool.balance);
                managePoolData.putInt("capacity", pool.capacity);
                managePoolData.putInt("reward", pool.reward);
                managePoolData.putInt("cancel", pool.cancel);
                managePoolData.putBoolean("isEnabled", pool.isEnabled);
                managePoolData.putInt("progress", pool.progress);
                // The four color strings go under the short keys frc, bac, boc and tec, and the
                // quantity goes under q.
                managePoolData.putString("frc", pool.frontColor);
                managePoolData.putString("bac", pool.behindColor);
                managePoolData.putString("boc", pool.borderColor);
                managePoolData.putString("tec", pool.textColor);
                managePoolData.putInt("q", pool.quantity);
                manageFragment.setArguments(managePoolData);
                FragmentTransaction transaction3 = supportFragmentManager3.beginTransaction();
                transaction3.replace(R.id.frame_layout, manageFragment, null);
                transaction3.commit();
                return;
            }
        }
    }
}
