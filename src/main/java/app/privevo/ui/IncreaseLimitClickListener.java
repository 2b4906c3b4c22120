/*
 * On click, opens IncreaseLimitFragment in frame_layout and passes it, through a Bundle keyed
 * task_id, wl, nwl and ll, a task id taken from a shared HashAccumulator, the current and new
 * withdrawal limits, and the limit level.
 */
package app.privevo.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dorvefen.privevo.IncreaseLimitFragment;
import com.dorvefen.privevo.R;
import com.dorvefen.privevo.WithdrawFragment0;

public final class IncreaseLimitClickListener implements View.OnClickListener {
  public final long withdrawLimit;
  public final HashAccumulator limitKey;
  public final WithdrawFragment0 fragment;
  public final long newWithdrawLimit;
  public final int limitLevel;

  public IncreaseLimitClickListener(
      final WithdrawFragment0 fragment, final HashAccumulator limitKey, final long withdrawLimit,
      final long newWithdrawLimit, final int limitLevel
  ) {
    this.fragment = fragment;
    this.limitKey = limitKey;
    this.withdrawLimit = withdrawLimit;
    this.newWithdrawLimit = newWithdrawLimit;
    this.limitLevel = limitLevel;
  }

  @Override
  public void onClick(final View v) {
    final WithdrawFragment0 fragment = this.fragment;
    final HashAccumulator limitKey = this.limitKey;
    final long withdrawLimit = this.withdrawLimit;
    final long newWithdrawLimit = this.newWithdrawLimit;
    final int limitLevel = this.limitLevel;
    final Bundle args = new Bundle();
    // The accumulator's hash is read at click time, so values added after the listener was built
    // still change the task id.
    args.putInt("task_id", limitKey.hash);
    args.putLong("wl", withdrawLimit);
    args.putLong("nwl", newWithdrawLimit);
    args.putInt("ll", limitLevel);
    // The fragment must still be attached to an activity, because getActivity() is dereferenced
    // directly.
    final FragmentManager f = fragment.getActivity().getSupportFragmentManager();
    final Fragment increaseLimitFragment = new IncreaseLimitFragment();
    increaseLimitFragment.setArguments(args);
    f.getClass();
    final BackStackRecord transaction = new BackStackRecord(f);
    transaction.i(R.id.frame_layout, increaseLimitFragment, null);
    // The same c(null) step appears in WithdrawActionListener's action 1 and is absent from
    // AffiliateActionListener.
    transaction.c(null);
    transaction.e(false);
  }
}
