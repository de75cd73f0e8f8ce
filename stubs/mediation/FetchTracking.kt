// Stand-in for the FairBid core's internals under their renamed names (com.fyber.fairbid), which are not used here: only the called members.
package mediation

import com.fyber.fairbid.common.lifecycle.FetchFailure
import java.util.Observable

/** An ad unit of the test suite, with its details. */
class AdUnit(val details: Any?)

/** Tracks one ad unit's fetch: whether one runs, whether an ad is there, and the last failure. */
class DefaultAdFetchTracker(val adUnit: AdUnit) : Observable() {
    var isFetching = false
    var isAvailable = false
    var failure: FetchFailure? = null
        private set

    fun markUnavailable() {
        isAvailable = false
    }

    fun setFailure(failure: FetchFailure) {
        this.failure = failure
    }

    override fun notifyObservers() {
        setChanged()
        super.notifyObservers()
    }
}

object AdFetchTracker {
    /** The unit's status changed (2 fetched, 3 no fill, 7 failed). */
    @JvmStatic fun updateStatus(status: Int, adUnit: AdUnit) {}
}

/** Reports a named request by its id to [listener]. */
class RequestWatcher(val name: String, val requestId: String, val listener: Listener) {
    fun interface Listener {
        fun report(name: String, requestId: String)
    }
}

/** A prompt shown to the user: when it last succeeded, and its callbacks' close flag. */
class PromptSession(val callbacks: Callbacks) {
    var lastSuccessTime = 0L

    class Callbacks(val closeListener: java.util.concurrent.atomic.AtomicBoolean)
}
