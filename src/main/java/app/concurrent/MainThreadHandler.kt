/*
 * Builds a Handler whose messages are marked asynchronous where the platform allows, and eagerly
 * creates one for the main looper when the object is first used.
 */
package app.concurrent

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

object MainThreadHandler {
    @Volatile
    private var choreographer: Choreographer? = null
    /**
     * Any exception during creation, including reflection failures, leaves this null instead of
     * failing object initialization.
     */
    private val _handler: HandlerHolder? = runCatching { HandlerHolder(createHandler(Looper.getMainLooper())) }.getOrNull()

    @JvmStatic
    fun createHandler(looper: Looper): Handler {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // createAsync is static, so the reflective invoke passes null as the receiver.
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
        } else {
            val handlerConstructor: Constructor<Handler>
            try {
                // If this hidden looper, callback and async-flag constructor is missing, the catch
                // falls back to an ordinary Handler.
                handlerConstructor = Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
            } catch (e: NoSuchMethodException) {
                return Handler(looper)
            }

            // Passing true as the async flag marks messages sent through this handler as
            // asynchronous.
            return handlerConstructor.newInstance(looper, null, true)
        }
    }
}
