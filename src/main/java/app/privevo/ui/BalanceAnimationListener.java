/*
 * When a dialog is dismissed, this listener swaps a fresh HomeFragment into R.id.frame_layout of
 * the activity hosting the owner's PromoCodeFragment. It then sets the toolbar title and checks
 * the first navigation menu item. The four constructor values are carried into the new fragment's
 * arguments only when animate is true. The owner's target must already be an attached
 * PromoCodeFragment inside a MainActivity when the dismiss fires.
 */
package app.privevo.ui;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.BackStackRecord;

import com.dorvefen.privevo.MainActivity;
import com.dorvefen.privevo.R;
import com.dorvefen.privevo.home.HomeFragment;

public final class BalanceAnimationListener implements DialogInterface.OnDismissListener {
// ------------------------------ FIELDS ------------------------------
    public final ServerResponseHandler owner;
    public final boolean animate;
    public final String toAnimate;
    public final long beforeAmount;
    public final int valueToAnimate;

// --------------------------- CONSTRUCTORS ---------------------------
    public BalanceAnimationListener(final ServerResponseHandler owner, final boolean animate,
                                    final String toAnimate, final long beforeAmount,
                                    final int valueToAnimate) {
        this.owner = owner;
        this.animate = animate;
        this.toAnimate = toAnimate;
        this.beforeAmount = beforeAmount;
        this.valueToAnimate = valueToAnimate;
    }

// ------------------------ CANONICAL METHODS ------------------------
    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        // The cast throws ClassCastException if owner.target is any other type. getActivity() must
        // be non-null, which holds only while the fragment is attached.
        PromoCodeFragment promoCodeFragment = (PromoCodeFragment) owner.target;
        FragmentManager fragmentManager =
                promoCodeFragment.getActivity().getSupportFragmentManager();
        Fragment homeFragment = new HomeFragment();
        // When animate is false, HomeFragment gets no arguments bundle at all, not a bundle with
        // default values.
        if (animate) {
            Bundle bundle = new Bundle();
            // The keys are lowercase and must match what HomeFragment reads. The fixed "behavior"
            // value marks this bundle as an amount-animation request.
            bundle.putString("behavior", "animateamount");
            bundle.putString("toanimate", toAnimate);
            bundle.putLong("beforeamount", beforeAmount);
            bundle.putInt("valuetoanimate", valueToAnimate);
            homeFragment.setArguments(bundle);
        }
        BackStackRecord fragmentTransaction =
                new BackStackRecord(fragmentManager);
        fragmentTransaction.i(R.id.frame_layout, homeFragment, null);
        fragmentTransaction.e(false);
        ((MainActivity) promoCodeFragment.getActivity()).setToolbarTitle("PriveVo");
        ((MainActivity) promoCodeFragment.getActivity()).navigationView.getMenu().getItem(0).setChecked(true);
    }
}
