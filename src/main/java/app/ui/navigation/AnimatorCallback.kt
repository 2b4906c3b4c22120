package app.ui.navigation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import anim.ValueAnimatorUpdateListener
import app.compat.AnimationSpec
import app.pool.ValueAnimatorListener
import app.ui.navigation.n1_2
import app.ui.navigation.s1_2
import app.ui.navigation.x1_2

/**
 * Animator listener whose callbacks depend on [eventType].
 */
class AnimatorCallback(
 displayInfo: Any?,
 @JvmField val holder: Any?,
 @JvmField val callbacks: Any?,
 @JvmField val eventType: Int,
) : AnimatorListenerAdapter() {

 // Store the passed object.
 @JvmField var displayInfo: Any? = displayInfo

 /**
  * Kind 3 with the spec as holder sends onAnimationEnd to the height-animation branch. displayInfo
  * starts null.
  */
 constructor(spec: AnimationSpec, view: View): this(null, spec, view, 3)

 /**
  * Callback invoked when the animation ends.
  * Kind 0 forwards to the held listener, kind 1 calls the holder with 1.0 and hands the view on,
  * any other kind starts an animator from the spec's view height down to 1.
  */
 override fun onAnimationEnd(animator: Animator?) {
  when (this.eventType) {
   // For kind 0, holder must be an n1_2, or the cast throws ClassCastException.
   0 -> {
    (holder as n1_2).a()
    return
   }
   1 -> {
    (holder as x1_2).a.d(1.0f)
    s1_2.e(callbacks as View)
    return
   }
   else -> {
    val animationSpec = holder as AnimationSpec
    val target = animationSpec.view
    val params = target.layoutParams
    // Store the original height of the view.
    val originalHeight = target.height
    val heights = intArrayOf(originalHeight, 1)
    val animatorObj = ValueAnimator.ofInt(*heights).setDuration(animationSpec.duration)
    animatorObj.addListener(ValueAnimatorListener(animationSpec, params, originalHeight))
    animatorObj.addUpdateListener(ValueAnimatorUpdateListener(animationSpec, params))
    animatorObj.start()
   }
  }
 }

 /**
  * Callback invoked when the animation is canceled.
  * Kind 0 forwards the cancellation to the held listener.
  */
 override fun onAnimationCancel(
  animator: Animator?
 ) {
  when (this.eventType) {
   0 -> {
    (holder as n1_2).b()
    return
   }
   else -> {
    // AnimatorListenerAdapter's methods are empty, so kinds other than 0 ignore cancellation.
    super.onAnimationCancel(animator)
    return
   }
  }
 }

 /**
  * Callback invoked when the animation starts.
  * Kind 0 forwards the start to the held listener.
  */
 override fun onAnimationStart(
  animator: Animator?
 ) {
  when (this.eventType) {
   0 -> {
    (holder as n1_2).c()
    return
   }
   else -> {
    // The adapter's method is empty, so kinds other than 0 ignore the start.
    super.onAnimationStart(animator)
    return
   }
  }
 }
}
