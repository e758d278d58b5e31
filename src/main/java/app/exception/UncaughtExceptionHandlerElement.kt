/*
 * Forwards each handled exception, on API 26 and 27 only, to the thread pre-handler returned by a
 * hidden static Thread method. The method is looked up once by reflection and cached in a volatile
 * field. Later calls reuse it, or do nothing if the lookup failed.
 */
package app.exception

import android.os.Build
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Passes exceptions on to the platform's uncaught exception pre-handler on API 26 and 27.
 */
class UncaughtExceptionHandlerElement :
    AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
    /**
     * Holding `this` marks that the lookup has not run yet; afterwards the field holds the found
     * Method, or null when unavailable.
     */
    @Volatile private var _preHandler: Any? = this

    override fun handleException(context: CoroutineContext, e: Throwable) {
        if (Build.VERSION.SDK_INT !in Build.VERSION_CODES.O..Build.VERSION_CODES.O_MR1) return

        val preHandler = _preHandler
        val method: Method?
        if (preHandler !== this) {
            method = preHandler as Method?
        } else {
            method = try {
                @Suppress("PrivateApi")
                val m = Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
                // A null receiver is passed when invoking, so only a public static method can be
                // used.
                val supported = Modifier.isPublic(m.modifiers) && Modifier.isStatic(m.modifiers)
                if (supported) m else null
            } catch (e: Throwable) {
                /*swallow*/
                null
            }
            // Caching a null result means a failed lookup is never retried.
            _preHandler = method
        }

        (method?.invoke(null) as? Thread.UncaughtExceptionHandler)?.uncaughtException(Thread.currentThread(), e)
    }
}
