/*
 * Removes a task card from TasksFragment in two timed steps. Mode 0 plays a fade-out on the view
 * and posts a mode-1 copy of itself to run when the animation ends. Mode 1, and any other non-zero
 * mode, removes the view from emailLayout and, when an item is present, adds its card back at the
 * same position. owner.target must be a TasksFragment in both steps.
 */
package app.privevo.ui;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.ui.color.ComplexColor;

public final class FadeOutRunnable implements Runnable {
  public final ComplexColor owner;
  public final View view;
  public final RewardItem2 item;
  public final int position;
  public final int mode;

  public FadeOutRunnable(final ComplexColor owner, final View view,
      final RewardItem2 item, final int position, final int mode) {
    this.mode = mode;
    this.owner = owner;
    this.view = view;
    this.item = item;
    this.position = position;
  }

  @Override
  public void run() {
    switch (mode) {
      case 0: {
        TasksFragment tasksFragment = (TasksFragment) owner.target;
        Animation fadeOut = AnimationUtils.loadAnimation(
            tasksFragment.requireContext(),
            android.R.anim.fade_out
        );
        // The post below waits getDuration(), so these 500 ms also decide when the view is
        // removed.
        fadeOut.setDuration(500);
        view.startAnimation(fadeOut);

        // Once the fade-out has run, remove the view and re-add the item.
        new Handler().postDelayed(
            new FadeOutRunnable(owner, view, item, position, 1),
            fadeOut.getDuration()
        );
        break;
      }
      default: {
        TasksFragment tasksFragment = (TasksFragment) owner.target;
        tasksFragment.emailLayout.removeView(view);
        // A null item only removes the view; otherwise the card is rebuilt at the stored position.
        if (item != null) tasksFragment.addTaskCard(item, position);
        break;
      }
    }
  }
}
