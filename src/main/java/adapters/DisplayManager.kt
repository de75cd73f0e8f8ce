package adapters

import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.EventStream
import com.fyber.fairbid.internal.Constants

/** Where display results go: the ad lifecycle's event stream, and analytics. */
class DisplayManager(val analyticsReporter: AnalyticsTracker) {
    /**
     * Each manager has its own lifecycle and event stream.
     */
    val adLifecycle = AdLifecycle()

    class AdLifecycle {
        val eventStream = EventStream<AdLifecycleEvent>()
    }
}

/** What happens to an ad after its request. */
sealed class AdLifecycleEvent {
    /**
     * Carries the request id so a listener can match the result to its request.
     */
    class DisplayResultReceived(val requestId: Int, val displayResult: DisplayResult, val adType: Constants.AdType) : AdLifecycleEvent()
}
