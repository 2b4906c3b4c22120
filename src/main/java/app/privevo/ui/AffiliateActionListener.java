/*
 * Click handler for the affiliate screen that replaces the content of frame_layout and retitles
 * the toolbar. Action 0 opens the referral rewards history. Any other action opens a
 * TasksFragmentHolder whose arguments carry behavior set to blinktask.
 */
package app.privevo.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dorvefen.privevo.AffiliateFragment;
import com.dorvefen.privevo.MainActivity;
import com.dorvefen.privevo.R;
import com.dorvefen.privevo.TasksFragmentHolder;

public final class AffiliateActionListener implements View.OnClickListener {
  public final AffiliateFragment fragment;
  public final int action;

  public AffiliateActionListener(final AffiliateFragment fragment, final int action) {
    this.action = action;
    this.fragment = fragment;
  }

  @Override
  public void onClick(final View v) {
    switch (action) {
      case 0: {
        final Fragment fragment = this.fragment;
        // getActivity() is dereferenced without a check, so the fragment must be attached when the
        // click arrives, and the cast below requires the host activity to be MainActivity.
        final FragmentManager f = fragment.getActivity().getSupportFragmentManager();
        f.getClass();
        BackStackRecord transaction = new BackStackRecord(f);
        transaction.i(R.id.frame_layout, new RefHistoryFragment(), null);
        // Unlike the increase-limit and withdraw listeners, this transaction has no c(null) call
        // before e(false).
        transaction.e(false);
        ((MainActivity) fragment.getActivity()).setToolbarTitle(
            "Referral Rewards History");
        break;
      }
      default: {
        final Fragment fragment = this.fragment;
        final FragmentManager f1 = fragment.getActivity().getSupportFragmentManager();
        // The default branch covers every action other than 0, not just 1.
        final TasksFragmentHolder h = new TasksFragmentHolder();
        final Bundle bundle = new Bundle();
        bundle.putString("behavior", "blinktask");
        h.setArguments(bundle);
        f1.getClass();
        BackStackRecord transaction1 = new BackStackRecord(f1);
        transaction1.i(R.id.frame_layout, h, null);
        transaction1.e(false);
        ((MainActivity) fragment.getActivity()).setToolbarTitle("Tasks");
        break;
      }
    }
  }
}
