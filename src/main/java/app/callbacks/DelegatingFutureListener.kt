package app.callbacks

import adapters.BaseAdController
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.DisplayResult

/** kind chooses the branch, and target must match that branch's cast. */
class DelegatingFutureListener(@JvmField val target: Any, @JvmField val kind: Int) : SettableFuture.Listener<Any?> {
    override fun onComplete(result: Any?, error: Throwable?) {
        // Kind 5: a full-screen controller's show ended; a failed show is kept as its error.
        val controller = target as BaseAdController
        // A null result counts as a failed show; when there is no result, the error's message is
        // used.
        val displayResult = result as DisplayResult?
        if (displayResult == null || !displayResult.isSuccess) controller.onDisplayError(displayResult?.errorMessage ?: error?.message)
        // Observers are notified after either outcome.
        controller.notifyObservers()
    }
}
