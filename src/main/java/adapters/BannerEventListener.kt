/*
 * Forwards banner show events to the banner listeners and the auto-request controller, and ignores
 * events for other ad types. Event id 1 carries the show lifecycle. If a show was attempted it
 * reports an error; otherwise it attaches display, displayed and first-click listeners to the ad
 * display. Id 2 reports a successful show. Id 3 builds impression data and passes it to both
 * banner listeners. Callbacks run through the shared executor.
 */
package adapters

import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.ads.banner.BannerError
import com.fyber.fairbid.ads.banner.BannerListener
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.EventStream
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.session.UserSessionTracker
import listeners.FirstClickListener

internal class BannerEventListener(
    val autoRequestController: AutoRequestController,
    val executor: TaskExecutor,
    val listenerHandler: ListenerHandler
) : EventStream.EventListener<ShowEvent> {

    override fun onEvent(event: ShowEvent) {
        if (event.adType == Constants.AdType.BANNER) {
            val eventType = event.id
            if (eventType == 1) {
                event as AdShowLifecycleEvent
                // A true wasShowAttempted on an id-1 event is handled as a failed show. The error
                // is built from the event's error result.
                if (event.wasShowAttempted) {
                    executor.execute {
                        notifyError(event.internalShowId, event.getErrorResult())
                    }
                } else {
                    val adDisplay: AdDisplay? = event.adDisplay
                    if (adDisplay != null) {
                        val request: MediationRequest = event.mediationRequest
                        val id = event.internalShowId
                        val isBannerRefresh = request.isRefresh
                        val ad = event.fetchResult
                        // Refresh requests skip the display-result listener. The displayed
                        // listener and the first-click listener are attached for refreshes too.
                        if (!isBannerRefresh) {
                            adDisplay.displayEventStream.addListener(DisplayEventListener(request, this, id, ad, event), executor)
                        }
                        val adDisplayedListener = AdDisplayedListener(request, this, isBannerRefresh, id, event)
                        adDisplay.adDisplayedListener.addListener(adDisplayedListener, executor)
                        // firstEventFuture completes once, so only the first click is reported,
                        // however many clicks follow.
                        val firstClick = adDisplay.clickEventStream.firstEventFuture
                        val clickCallback = FirstClickListener(id, request, this, 1)
                        firstClick.addListener(clickCallback, executor)
                    }
                }
            } else if (event.id == 2) {
                executor.execute {
                    autoRequestController.onShowSuccess(event.requestId, Constants.AdType.BANNER)
                }
            } else if (event.id == 3) {
                event as ImpressionEvent
                val userSessionTracker = com.fyber.fairbid.internal.e_2.b.E.value as UserSessionTracker
                val showEvent = event.adShowLifecycleEvent
                // The third argument is the negation of wasShowAttempted. It is computed on the
                // event thread before the executor runs, so the impression data is fixed before
                // any listener sees it.
                val impressionData: ImpressionData = BaseLifecycleEventConsumer.createImpressionData(
                    showEvent,
                    userSessionTracker,
                    !showEvent.wasShowAttempted
                )
                executor.execute {
                    val adId = showEvent.internalShowId.toString()
                    // The internal listener is notified before the public one. Either one is
                    // skipped if its reference is currently null.
                    val internalListener = listenerHandler.internalBannerListener.get()
                    if (internalListener != null) {
                        internalListener.onImpression(adId, impressionData)
                    }
                    val bannerListener = listenerHandler.bannerListener.get()
                    if (bannerListener != null) {
                        bannerListener.onImpression(adId, impressionData)
                    }
                }
            }
        }
    }

    /**
     * First records the failure with the auto-request controller for the banner type. Then the
     * public listener and then the internal listener each get their own BannerError, built from
     * the same message and fetch failure. The int id is passed as its decimal string, so show id 7
     * arrives as "7".
     */
    fun notifyError(placementId: Int, error: DisplayResult) {
        autoRequestController.onShowFailure(placementId, Constants.AdType.BANNER)

        listenerHandler.bannerListener.get()?.let { listener: BannerListener ->
            val adId = placementId.toString()
            val message = error.errorMessage
            val fetchFailure: RequestFailure = error.fetchFailure
            val bannerError = BannerError(message, fetchFailure)
            listener.onError(adId, bannerError)
        }

        listenerHandler.internalBannerListener.get()?.let { listener: BannerListener ->
            val adId = placementId.toString()
            val message = error.errorMessage
            val fetchFailure: RequestFailure = error.fetchFailure
            val bannerError = BannerError(message, fetchFailure)
            listener.onError(adId, bannerError)
        }
    }
}
