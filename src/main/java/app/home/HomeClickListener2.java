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

/**
 * Click handler for a pool row; mode picks the screen it opens. Modes 0 and 1 both open the claim
 * screen, and any other value opens the manage screen.
 */
public final class HomeClickListener2 implements View.OnClickListener {
    public final int mode;
    public final PoolViewHolder home;
    public final PoolItem offer;

    public HomeClickListener2(PoolViewHolder bc, PoolItem offerItem, int i) {
        this.mode = i;
        this.home = bc;
        this.offer = offerItem;
    }

    @Override
    public final void onClick(View view2) {
        // Fields are copied to locals before the switch. Each branch replaces whatever fragment
        // sits in R.id.frame_layout, and none adds the transaction to the back stack.
        int mode = this.mode;
        PoolItem offer2 = this.offer;
        PoolViewHolder home2 = this.home;
        switch (mode) {
            case 0: {
                FragmentManager supportFragmentManager = home2.fragment.getActivity().getSupportFragmentManager();
                Fragment claimPoolFragment = new ClaimPoolFragment();
                Bundle args = new Bundle();
                // The claim screen gets only balance and reward, as ints under these keys.
                args.putInt("balance", offer2.balance);
                args.putInt("reward", offer2.reward);
                claimPoolFragment.setArguments(args);
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.replace(R.id.frame_layout, claimPoolFragment, null);
                transaction.commit();
                return;
            }
            case 1: {
                FragmentManager supportFragmentManager2 = home2.fragment.getActivity().getSupportFragmentManager();
                Fragment claimPoolFragment2 = new ClaimPoolFragment();
                Bundle args2 = new Bundle();
                args2.putInt("balance", offer2.balance);
                args2.putInt("reward", offer2.reward);
                claimPoolFragment2.setArguments(args2);
                FragmentTransaction transaction2 = supportFragmentManager2.beginTransaction();
                transaction2.replace(R.id.frame_layout, claimPoolFragment2, null);
                transaction2.commit();
                return;

            }
            default: {
                FragmentManager supportFragmentManager3 = home2.fragment.getActivity().getSupportFragmentManager();
                Fragment manageFragment = new ManagePoolFragment();
                // Each PoolItem field the manage screen needs goes under its own key. A key left
                // out here reads back as the Bundle default: 0, false or null.
                Bundle managePoolData = new Bundle();
                managePoolData.putString("name", offer2.name);
                managePoolData.putInt("balance", offer2.balance);
                managePoolData.putInt("capacity", offer2.capacity);
                managePoolData.putInt("reward", offer2.reward);
                managePoolData.putInt("cancel", offer2.cancel);
                managePoolData.putBoolean("isEnabled", offer2.isEnabled);
                managePoolData.putInt("progress", offer2.progress);
                managePoolData.putString("frc", offer2.frontColor);
                managePoolData.putString("bac", offer2.behindColor);
                managePoolData.putString("boc", offer2.borderColor);
                managePoolData.putString("tec", offer2.textColor);
                managePoolData.putInt("q", offer2.quantity);
                manageFragment.setArguments(managePoolData);
                FragmentTransaction transaction3 = supportFragmentManager3.beginTransaction();
                transaction3.replace(R.id.frame_layout, manageFragment, null);
                transaction3.commit();
                return;
            }
        }
    }
}
