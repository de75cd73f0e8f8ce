/*
 * Two listeners link a banner show to its BannerEventListener. One reports each failed display
 * result as an error for the show id. The other waits for the displayed future to complete with
 * true and, unless the show is a refresh, sends a show-success event and then an impression event
 * built from the show's lifecycle event.
 */
package adapters

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.EventStream
import com.fyber.fairbid.mediation.request.MediationRequest

/** Turns a banner's failed display results into its error callbacks. */
internal class DisplayEventListener(
    private val request: MediationRequest,
    private val listener: BannerEventListener,
    private val showId: Int,
    private val fetchResult: PlacementFetchResult?,
    private val event: AdShowLifecycleEvent,
) : EventStream.EventListener<DisplayResult> {
    override fun onEvent(event: DisplayResult) {
        // Successful results send nothing here; success is reported through AdDisplayedListener.
        if (!event.isSuccess) listener.notifyError(showId, event)
    }
}

/** Tells a banner's listeners that it is on screen (not again for a refresh). */
internal class AdDisplayedListener(
    private val request: MediationRequest,
    private val listener: BannerEventListener,
    private val isRefresh: Boolean,
    private val showId: Int,
    private val event: AdShowLifecycleEvent,
) : SettableFuture.Listener<Boolean> {
    override fun onComplete(result: Boolean?, error: Throwable?) {
        // A null or false result, such as a completion with an error, sends nothing, and neither
        // does a refresh.
        if (result == true && !isRefresh) {
            val impression = ImpressionEvent(event)
            // Success is sent before the impression, so listeners receive them in that order.
            listener.onEvent(ShowSuccessEvent(event.adType, event.requestId))
            listener.onEvent(impression)
        }
    }
}
