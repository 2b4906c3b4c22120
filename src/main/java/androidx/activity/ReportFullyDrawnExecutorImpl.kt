/*
 * Runs a task when the activity's window next draws. It then removes its draw listener once the
 * fully drawn report has been made, or once ten seconds of uptime have passed with nothing
 * pending.
 */
package androidx.activity

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentActivity

class ReportFullyDrawnExecutorImpl(fragmentActivity: FragmentActivity) : ReportFullyDrawnExecutor,
    ViewTreeObserver.OnDrawListener, Runnable {
    /**
     * Only the latest task passed to execute() is kept; either onDraw() or PostedTask tag 0 runs
     * it and then clears it.
     */
    var pendingRunnable: Runnable? = null
    val activity: ComponentActivity = fragmentActivity
    val deadlineMillis = SystemClock.uptimeMillis() + 10000

    var listenerAdded = false
    fun addDrawListener(view: View) {
        if (!listenerAdded) {
            listenerAdded = true
            view.viewTreeObserver.addOnDrawListener(this)
        }
    }

    /**
     * invalidate() may only be called on the main thread, so other threads use postInvalidate() to
     * request the draw that triggers onDraw().
     */
    override fun execute(runnable: Runnable) {
        pendingRunnable = runnable
        val decorView: View = activity.window.decorView
        if (listenerAdded) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                decorView.invalidate()
            } else {
                decorView.postInvalidate()
            }
        } else {
            // Without the draw listener, the task runs on the next animation frame through
            // PostedTask type 0.
            decorView.postOnAnimation(PostedTask(this, 0))
        }
    }

    override fun onDraw() {
        val r = pendingRunnable
        if (r != null) {
            r.run()
            pendingRunnable = null
            val fullyDrawnReporter: FullyDrawnReporter = activity.fullyDrawnReporter
            val reportLock = fullyDrawnReporter.c
            val reported = synchronized(reportLock) { fullyDrawnReporter.d }
            // Stop listening once fully drawn has been reported.
            if (reported) {
                listenerAdded = false
                // A draw listener cannot be removed while draws are being dispatched, so the
                // removal is posted to run() on the decor view.
                activity.window.decorView.post(this)
            }
        } else if (SystemClock.uptimeMillis() > deadlineMillis) {
            listenerAdded = false
            activity.window.decorView.post(this)
        }
    }

    override fun run() {
        activity.window.decorView.viewTreeObserver.removeOnDrawListener(this)
    }
}
