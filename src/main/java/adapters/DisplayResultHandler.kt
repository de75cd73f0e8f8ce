/*
 * Handles the DisplayResult of a show. It records the result on the ad lifecycle event stream,
 * reports a no-fill for non-banner ads to analytics, and then passes the result to the optional
 * caller callback. A banner refresh is the only case where the lifecycle event is held back.
 */
package adapters

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.request.MediationRequest

class DisplayResultHandler(
    private val request: MediationRequest,
    private val adType: Constants.AdType,
    private val manager: DisplayManager,
    private val requestId: Int,
    private val callback: ((DisplayResult, PlacementShow?, AdDisplay) -> Unit)?,
    private val placement: PlacementShow?
) : (DisplayResult) -> Unit {

    override fun invoke(displayResult: DisplayResult) {
        var sendDisplayResultEvents = true
        // For example, a refreshed BANNER request sends no DisplayResultReceived event, but a
        // refreshed interstitial still does.
        if (request.isRefresh) {
            when (adType) {
                Constants.AdType.BANNER -> sendDisplayResultEvents = false
                else -> {}
            }
        }
        if (sendDisplayResultEvents) {
            manager.adLifecycle.eventStream.sendEvent(
                AdLifecycleEvent.DisplayResultReceived(
                    requestId, displayResult, adType
                )
            )
        }
        // The identity comparison matches the NO_FILL enum constant itself.
        if (displayResult.fetchFailure === RequestFailure.NO_FILL) {
            when (adType) {
                Constants.AdType.BANNER -> {}
                else -> {
                    val reporter = manager.analyticsReporter
                    val event = reporter.createPlacementEvent(reporter.eventFactory.create(12), adType, requestId)
                    // The no-fill report sets only the mapped ad type id and the request id in its
                    // instance details, and marks them as unsuccessful.
                    val details = AdInstanceDetails(null, null, ad.AdTypeMapper.toId(adType), requestId, null, null)
                    details.success = false
                    event.instanceDetails = details
                    EventUtils.track(reporter.eventSender, event, event, false)
                }
            }
        }
        // The callback always runs, even after a no-fill, with the show's own AdDisplay.
        callback?.invoke(displayResult, placement, placement?.adDisplay ?: AdDisplay.newBuilder().build())
    }
}
