/*
 * Reacts to an animation's start and end according to mode. In mode 0 it ignores the start and,
 * once the animation ends, posts a UI task on a rank view holder's image view ten seconds later.
 * In any other mode the target is an AlertView: taps on its background are disabled when the
 * animation starts, and the alert is hidden when it ends.
 */
package app.home

import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import app.compat.AlertHideRunnable
import app.compat.AlertView
import app.giftcard.UiTaskRunnable
import com.dorvefen.privevo.R

/**
 * Mode 0 restarts an icon animation after a pause; any other mode hides an [AlertView].
 */
class AlertAnimationListener(val target: Any, val mode: Int) : Animation.AnimationListener {

    /**
     * The mode decides how target is cast, so a target of the wrong type throws ClassCastException
     * here.
     */
    override fun onAnimationEnd(animation: Animation?) {
        when (mode) {
            0 -> {
                ((target as RankViewHolder).primaryView as ImageView).postDelayed(UiTaskRunnable(this, 6), 10000L)
            }
            else -> {
                val alertView = target as AlertView
                alertView.clearAnimation()
                // The alert leaves the layout at once, and AlertHideRunnable with argument 0 runs
                // 100 ms later on the view's message queue.
                alertView.visibility = View.GONE
                alertView.postDelayed(AlertHideRunnable(alertView, 0), 100)
            }
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {}
    override fun onAnimationStart(animation: Animation?) {
        when (mode) {
            0 -> return
            else -> {
                val alertView = target as AlertView
                // Each lookup may return null, and that step is then skipped. Dropping the
                // listener and clickability stops taps on the background while the animation runs.
                val llAlertBackground = alertView.findCachedViewById(R.id.llAlertBackground) as LinearLayout?
                if (llAlertBackground != null) llAlertBackground.setOnClickListener(null)
                val llAlertBackground1 = alertView.findCachedViewById(R.id.llAlertBackground) as LinearLayout?
                if (llAlertBackground1 != null) llAlertBackground1.isClickable = false
            }
        }
    }

}
