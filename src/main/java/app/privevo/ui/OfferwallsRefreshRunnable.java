/*
 * Runnable that shows the offerwalls list; both modes make the same showRecyclerView call, so the
 * mode does not change the result.
 */
package app.privevo.ui;

import com.dorvefen.privevo.OfferwallsFragment;

public final class OfferwallsRefreshRunnable implements Runnable {
  public final int mode;
  public final OfferwallsFragment fragment;

  public OfferwallsRefreshRunnable(final OfferwallsFragment fragment, final int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override
  public void run() {
    switch (mode) {
      case 0: {
        fragment.showRecyclerView();
        break;
      }
      default: {
        fragment.showRecyclerView();
        break;
      }
    }
  }
}
