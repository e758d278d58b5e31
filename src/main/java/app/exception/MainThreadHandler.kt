/*
 * Builds an asynchronous Handler for a looper and keeps one, wrapped, for the main looper. On API
 * 28 and later it calls Handler.createAsync. Earlier versions use the hidden (Looper, Callback,
 * Boolean) constructor with async set to true.
 */
package app.exception

import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainThreadHandler {

    @Volatile private var choreographer: Choreographer? = null

    /**
     * Built when the object initialises; any failure leaves it null instead of failing
     * initialisation.
     */
    private val mainHandler: HandlerDispatcher? = kotlin.runCatching {
        HandlerWrapper(createAsyncHandler(Looper.getMainLooper()))
    }.getOrNull()

    /**
     * Creates an asynchronous Handler for the given looper, through reflection.
     */
    @JvmStatic
    fun createAsyncHandler(looper: Looper): Handler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
    } else {

        @SuppressLint("BlockedPrivateApi")
        val asyncHandlerConstructor = try {
            Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    java.lang.Boolean.TYPE)
        } catch (e: NoSuchMethodException) {
            // Only a missing constructor falls back to an ordinary synchronous Handler; errors
            // from newInstance propagate.
            return Handler(looper)
        }

        asyncHandlerConstructor.newInstance(looper, null, true)
    }
}
