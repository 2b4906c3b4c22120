/*
 * Click handler for the withdraw screen, where the action picks the behavior. Action 0 shows a
 * progress dialog and requests withdrawal limit info from the server. Action 1 replaces the
 * content of frame_layout with WithdrawFragment2. Any other action shows a Coming Soon info
 * dialog.
 */
package app.privevo.ui;

import android.view.View;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.api.ApiRequest;
import app.mine.MultiDispatcher;
import com.dorvefen.privevo.R;
import com.dorvefen.privevo.WithdrawFragment0;

public final class WithdrawActionListener implements View.OnClickListener {
  public final WithdrawFragment0 fragment;
  public final int action;

  public WithdrawActionListener(final WithdrawFragment0 fragment, final int action) {
    this.action = action;
    this.fragment = fragment;
  }

  @Override
  public void onClick(final View v) {
    switch (action) {
      case 0: {
        final Fragment fragment = this.fragment;
        // getActivity() supplies the dialog's context, so the fragment must be attached; the open
        // dialog is passed to MultiDispatcher along with the fragment.
        final AlertDialogBuilder builder = new AlertDialogBuilder(fragment.getActivity());
        builder.setMessage("getting info...");
        builder.show();
        // Requests /getdata with data=withdrawal_limit_info; nothing is sent until execute(0) is
        // called on the next line.
        ApiRequest request = new ApiRequest(
            "/getdata", "data=withdrawal_limit_info", 42,
            new MultiDispatcher(fragment, builder, 21), 0
        );
        request.execute(0);
        break;
      }
      case 1: {
        final Fragment fragment = this.fragment;
        FragmentManager f = fragment.getActivity().getSupportFragmentManager();
        Fragment withdrawFragment = new WithdrawFragment2();
        f.getClass();
        // These are the same transaction steps as in IncreaseLimitClickListener, including the
        // c(null) call.
        BackStackRecord transaction = new BackStackRecord(f);
        transaction.i(R.id.frame_layout, withdrawFragment, null);
        transaction.c(null);
        transaction.e(false);
        break;
      }
      default: {
        final Fragment fragment = this.fragment;
        // Every action other than 0 and 1 ends up here.
        AlertDialogBuilder builder = new AlertDialogBuilder(fragment.getActivity());
        builder.setTitle("Info");
        builder.setMessage("Coming Soon");
        builder.show();
        break;
      }
    }
  }
}
