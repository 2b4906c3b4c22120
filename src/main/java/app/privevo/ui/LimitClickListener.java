/*
 * Each instance is bound to one action on the increase-limit screen by its mode, and reaches the
 * activity through the fragment it holds. Each branch calls getActivity(), so the fragment must
 * still be attached when the click arrives. None of the branches returns a result to this
 * fragment.
 */
package app.privevo.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.dorvefen.privevo.IncreaseLimitFragment;
import com.dorvefen.privevo.MainActivity;
import com.dorvefen.privevo.R;
import com.dorvefen.privevo.SettingsFragment;
import com.dorvefen.privevo.VerifyPhoneActivity;

/**
 * Click listener for IncreaseLimitFragment.
 * Mode 0: navigate to SettingsFragment
 * Mode 1: show the phone verification information dialog
 * Other modes: start VerifyPhoneActivity
 */
public final class LimitClickListener implements View.OnClickListener {
    public final int mode;
    public final IncreaseLimitFragment fragment;

    public LimitClickListener(IncreaseLimitFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // The transaction is built on the activity's fragment manager, so SettingsFragment
                // is placed in R.id.frame_layout of the host activity, and the toolbar title is
                // set to match.
                FragmentManager fm = fragment.getActivity().getSupportFragmentManager();
                SettingsFragment settings = new SettingsFragment();
                androidx.fragment.app.BackStackRecord transaction = new androidx.fragment.app.BackStackRecord(fm);
                transaction.i(R.id.frame_layout, settings, null);
                transaction.e(false);
                ((MainActivity) fragment.getActivity()).setToolbarTitle("Settings");
                return;

            case 1:
                AlertDialogBuilder builder = new AlertDialogBuilder(fragment.getActivity());
                // The message is fixed text with no buttons, so the dialog only informs.
                builder.setMessage("Verifying your account is a measure we take to prevent misuse of our service. Some users might attempt to create multiple accounts. Requiring phone number verification ensures that each number is associated with a legitimate account.\n\nYour phone number is only used for this verification and is kept private. This helps maintain a secure and trustworthy service.");
                builder.show();
                return;

            default:
                // Started without requesting a result, so this fragment learns nothing of the
                // outcome.
                fragment.startActivity(new Intent(fragment.getActivity(), VerifyPhoneActivity.class));
                return;
        }
    }
}
