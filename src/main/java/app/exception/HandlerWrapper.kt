/*
 * Runs coroutines on a Handler's thread: the dispatcher MainThreadHandler keeps for the main
 * looper. kotlinx-coroutines-android has one of its own (HandlerContext), but it is internal to
 * that library. Its immediate form runs a block at once when already on the Handler's thread.
 */
package app.exception

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.cancel

internal class HandlerWrapper(
    private val handler: Handler,
    private val invokeImmediately: Boolean = false
) : HandlerDispatcher() {

    override val immediate: MainCoroutineDispatcher =
        if (invokeImmediately) this else HandlerWrapper(handler, true)

    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        if (!handler.post(block)) {
            // The looper has quit: the coroutine is cancelled and finishes on another thread.
            context.cancel(CancellationException("The looper of $handler has quit"))
            Dispatchers.Default.dispatch(context, block)
        }
    }

    override fun scheduleResumeAfterDelay(
        timeMillis: Long,
        continuation: CancellableContinuation<Unit>
    ) {
        val resume = Runnable { continuation.resume(Unit) }
        handler.postDelayed(resume, timeMillis)
        continuation.invokeOnCancellation { handler.removeCallbacks(resume) }
    }

    override fun toString(): String =
        "HandlerWrapper($handler)" + if (invokeImmediately) ".immediate" else ""
}
