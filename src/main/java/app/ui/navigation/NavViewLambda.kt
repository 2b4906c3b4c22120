/*
 * Bundles many small one-argument operations for views, contexts and navigation into one function
 * type, with the operation chosen by the integer kind fixed at construction. invoke dispatches on
 * that kind, and the context, destination and holder helpers dispatch on the same kind again, so
 * each helper's branch always matches the invoke branch that called it. The companion keeps one
 * shared instance for each kind it exposes, so callers reuse those instead of building new ones.
 */
package app.ui.navigation

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.t0_2
import androidx.navigation.AnimBuilder
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.dorvefen.privevo.R
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Lambda
import model.Holder
import ui.attrs.f_2
import app.ui.navigation.g1_2
import q9.a_2

/** One-argument function whose behaviour is selected by [kind]. */
class NavViewLambda(@JvmField val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

  /**
   * Most branches cast the argument with a hard cast, so an argument of the wrong type throws
   * ClassCastException; kinds 0, 11 and 14 use safe casts and return null instead.
   */
  override fun invoke(p1: Any?): Any? = when (kind) {
    0 -> (p1 as? ViewGroup)?.let { g1_2(it, 0).iterator() }
    1 -> t0_2()
    2 -> baseContextOf(p1 as Context)
    3 -> baseContextOf(p1 as Context)
    4 -> {
      val builder = p1 as NavOptionsBuilder
      // This inner when reuses kind, so branch 4 always sets c, and the identical block under kind
      // 16 always sets b.
      when (kind) {
        4 -> builder.c = true
        else -> builder.b = true
      }
      Unit
    }
    5 -> nextDestination(p1 as NavDestination)
    6 -> nextDestination(p1 as NavDestination)
    7 -> {
      val anim = p1 as AnimBuilder
      anim.a = 0
      anim.b = 0
      Unit
    }
    8 -> {
      (p1 as PopUpToBuilder).a = true
      Unit
    }
    9 -> (p1 as NavDestination).id
    10 -> baseContextOf(p1 as Context)
    11 -> p1 as? Activity
    12 -> nextDestination(p1 as NavDestination)
    13 -> nextDestination(p1 as NavDestination)
    14 -> (p1 as View).parent as? View
    // The tag may hold the controller directly or inside a WeakReference, which yields null once
    // cleared; any other tag value, including none, gives null.
    15 -> when (val tag = (p1 as View).getTag(R.id.nav_controller_view_tag)) {
      is WeakReference<*> -> tag.get() as NavController?
      is NavController -> tag
      else -> null
    }
    16 -> {
      val builder = p1 as NavOptionsBuilder
      when (kind) {
        4 -> builder.c = true
        else -> builder.b = true
      }
      Unit
    }
    17 -> f_2()
    // A first element that is not a String throws here; a null first element returns null.
    18 -> (p1 as Pair<*, *>).first as String?
    19 -> null
    20 -> Unit
    21 -> describe(p1 as Holder)
    else -> describe(p1 as Holder)
  }

  /** The base context of a [ContextWrapper], or null for any other context. */
  fun baseContextOf(context: Context): Context? = when (kind) {
    2 -> if (context is ContextWrapper) context.baseContext else null
    3 -> if (context is ContextWrapper) context.baseContext else null
    else -> (context as? ContextWrapper)?.baseContext
  }

  /**
   * Kinds 5 and 6 give the parent only when its start id is this destination's id,
   * kind 12 gives the parent, any other kind gives the node a graph starts at.
   */
  fun nextDestination(destination: NavDestination): NavDestination? = when (kind) {
    // For example, a destination with id 7 whose parent graph starts at 7 returns that parent; if
    // the parent starts elsewhere, or there is no parent, the result is null.
    5 -> {
      val parent = destination.parent
      if (parent != null && parent.startDestinationId == destination.id) parent else null
    }
    6 -> {
      val parent = destination.parent
      if (parent != null && parent.startDestinationId == destination.id) parent else null
    }
    12 -> destination.parent
    else -> if (destination is NavGraph) destination.findNode(destination.startDestinationId) else null
  }

  /**
   * Kind 22 and every kind other than 21 take the else branch.
   */
  fun describe(holder: Holder): String = when (kind) {
    21 -> holder.value.javaClass.name
    else -> a_2.b(holder.key)
  }

  companion object {
    @JvmField val VIEW_CHILDREN = NavViewLambda(0)
    @JvmField val LIFECYCLE_MODEL_INITIALIZER = NavViewLambda(1)
    @JvmField val BASE_CONTEXT = NavViewLambda(2)
    @JvmField val WRAPPED_BASE_CONTEXT = NavViewLambda(3)
    @JvmField val NAV_OPTIONS_SECOND_FLAG = NavViewLambda(4)
    @JvmField val PARENT_WITH_START = NavViewLambda(5)
    @JvmField val GRAPH_WITH_START = NavViewLambda(6)
    @JvmField val NO_ANIMATION = NavViewLambda(7)
    @JvmField val POP_UP_TO_FLAG = NavViewLambda(8)
    @JvmField val DESTINATION_ID = NavViewLambda(9)
    @JvmField val UNWRAPPED_CONTEXT = NavViewLambda(10)
    @JvmField val AS_ACTIVITY = NavViewLambda(11)
    @JvmField val PARENT_DESTINATION = NavViewLambda(12)
    @JvmField val START_DESTINATION = NavViewLambda(13)
    @JvmField val PARENT_VIEW = NavViewLambda(14)
    @JvmField val NAV_CONTROLLER = NavViewLambda(15)
    @JvmField val NAV_OPTIONS_FIRST_FLAG = NavViewLambda(16)
    @JvmField val MODEL_INITIALIZER = NavViewLambda(17)
    @JvmField val PAIR_FIRST = NavViewLambda(18)
    @JvmField val EMPTY_BLOCK = NavViewLambda(20)
    @JvmField val VALUE_CLASS_NAME = NavViewLambda(21)
    @JvmField val KEY_TEXT = NavViewLambda(22)
  }
}
