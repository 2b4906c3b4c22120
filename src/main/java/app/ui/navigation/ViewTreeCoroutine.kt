package app.ui.navigation

import android.view.View
import android.view.ViewGroup
import app.ui.navigation.g1_2

/**
 * Yields [startingView], then, when it is a [ViewGroup], every view below it.
 */
fun viewTree(startingView: View): Sequence<View> = sequence {
 // The sequence is lazy and yields the starting view first. A view that is not a ViewGroup yields
 // only itself.
 yield(startingView)
 if (startingView is ViewGroup) {
  yieldAll(g1_2(startingView, 1).iterator())
 }
}
