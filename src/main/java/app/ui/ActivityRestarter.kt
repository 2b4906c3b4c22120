/*
 * A Runnable whose taskID picks the action: 0 recreates a non-finishing activity, and any other
 * value finishes it. Below API 28 it first tries a reflective restart through RecreateHelper, with
 * lifecycle callbacks registered around it. activity.recreate() is used whenever that path returns
 * false.
 */
package app.ui

import android.app.Activity
import android.os.Build
import java.lang.reflect.Method

class ActivityRestarter(
        val activity: Activity,
        val taskID: Int
) : Runnable {
    override fun run() {
        when (taskID) {
            0 -> {
                if (activity.isFinishing) return
                val sdk = Build.VERSION.SDK_INT
                val needsReflection = sdk < Build.VERSION_CODES.P
                var success = false
                if (needsReflection) {
                    success = restartByReflection(activity, sdk)
                }
                if (!success) activity.recreate()
            }
            else -> activity.finish()
        }
    }

    // Falls back to activity.recreate() in run() whenever this returns false
    private fun restartByReflection(activity: Activity, sdk: Int): Boolean {
        val isOreo = sdk == Build.VERSION_CODES.O || sdk == Build.VERSION_CODES.O_MR1
        val relaunchMethod: Method? = RecreateHelper.relaunchMethod
        // Oreo needs the relaunch method; every version needs at least one of the two stop
        // methods.
        if ((isOreo && relaunchMethod == null)
                || (RecreateHelper.stopMethodLegacy == null && RecreateHelper.stopMethod == null)) {
            return false
        }
        try {
            // If the token or thread is null, false is returned, so run() falls back to
            // recreate().
            val tokenValue = RecreateHelper.tokenField.get(activity) ?: return false
            val threadValue = RecreateHelper.threadField.get(activity) ?: return false

            val app = activity.application
            val lifecycleCallbacks = RecreateLifecycleCallbacks(activity)
            app.registerActivityLifecycleCallbacks(lifecycleCallbacks)
            val handler = RecreateHelper.mainHandler
            handler.post(androidx.appcompat.widget.KindTask(lifecycleCallbacks, tokenValue, 2))
            try {
                if (isOreo) {
                    // Example: on API 26 an exception here still runs the finally post, is
                    // swallowed by the outer catch, and returns false, so recreate() follows.
                    relaunchMethod!!.invoke(threadValue, tokenValue, null, null, 0, false, null, null, false, false)
                } else {
                    activity.recreate()
                }
                return true
            } finally {
                handler.post(androidx.appcompat.widget.KindTask(app, lifecycleCallbacks, 3))
            }
        } catch (ignored: Throwable) {
        }
        return false
    }
}
