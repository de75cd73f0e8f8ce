/*
 * Listens to placement lifecycle events, keeps those matching its adType and turns them into
 * callbacks that subclasses implement. A successful fetch or an already displayed show calls back
 * at once on taskExecutor and drops the placement from impressionRegistry.entries. A failed fetch
 * waits on its fetchFuture, run on scheduler. A show not yet displayed hooks listeners onto its
 * AdDisplay. createImpressionData builds the ImpressionData passed to onAdShown, network-backed
 * when the placement was filled and unfilled otherwise.
 */
package adapters

import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.common.lifecycle.EventStream
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.fairbid.sdk.session.UserSessionTracker
import java.util.concurrent.ScheduledExecutorService

/**
 * Receives the lifecycle events of one ad type and forwards them to the callbacks of the
 * subclass.
 */
abstract class BaseLifecycleEventConsumer(
    val adType: Constants.AdType,
    val requestManager: AutoRequestController,
    val scheduler: ScheduledExecutorService,
    val taskExecutor: TaskExecutor,
    val impressionRegistry: AuctionClockStore,
    val sessionTracker: UserSessionTracker
) : EventStream.EventListener<Any> {
    /** The impression data of each placement's last display, which its click reports again. */
    val shownImpressions = java.util.concurrent.ConcurrentHashMap<Int, ImpressionData>()

    final override fun onEvent(event: Any) {
        // Unchecked cast: any event that is not a PlacementEvents.Event throws ClassCastException
        // here.
        val lifecycleEvent = event as PlacementEvents.Event
        if (lifecycleEvent.adType != adType) {
            return
        }

        val placementId = lifecycleEvent.placementId

        // Type 2 triggers onAdDestroyed; any value other than 0, 1 or 2 is ignored.
        when (lifecycleEvent.eventType()) {
            // Fetch event
            0 -> {
                val fetchEvent = lifecycleEvent as PlacementEvents.FetchEvent

                if (fetchEvent.fetchSuccessful) {
                    taskExecutor.execute { onFetchCompleted(placementId, true) }
                    // The removal happens on the calling thread, so it can finish before the
                    // queued callback runs.
                    impressionRegistry.entries.remove(placementId)
                } else {
                    // The callback waits for fetchFuture to complete and then always reports
                    // false, on scheduler rather than taskExecutor.
                    fetchEvent.fetchFuture.addListener(
                        { onFetchCompleted(placementId, false) },
                        scheduler
                    )
                }
            }

            // Show event
            1 -> {
                val showEvent = lifecycleEvent as PlacementEvents.ShowEvent

                if (showEvent.displayed) {
                    // Passing false means a filled placement is priced at 0.0 rather than the
                    // network's pricing value.
                    val impressionData =
                        createImpressionData(showEvent, sessionTracker, false)
                    taskExecutor.execute { onAdShown(placementId, impressionData) }
                    impressionRegistry.entries.remove(placementId)
                } else {
                    attachDisplayListeners(showEvent)
                }
            }

            2 -> {
                taskExecutor.execute { onAdDestroyed(placementId) }
            }
        }
    }

    /**
     * Starts listening for display callbacks coming from the AdDisplay instance
     */
    open fun attachDisplayListeners(shownEvent: PlacementEvents.ShowEvent) {
        // All three listeners run on taskExecutor; the click listener fires once, on the first
        // click only.
        val placementId = shownEvent.placementId
        // Start listening for all display callbacks
        shownEvent.adDisplay.run {
            adDisplayedListener.addListener(
                AdDisplayedTask(placementId, shownEvent, this@BaseLifecycleEventConsumer),
                taskExecutor
            )

            closeListener.addListener(
                com.applovin.exoplayer2.a.z_2(
                    this@BaseLifecycleEventConsumer,
                    placementId,
                    2
                ), taskExecutor
            )

            // Listen for the first click
            clickEventStream.firstEventFuture.addListener(
                PlacementEventTask(
                    this@BaseLifecycleEventConsumer,
                    placementId,
                    1
                ), taskExecutor
            )
        }
    }

    /**
     * onEvent itself invokes only onFetchCompleted, onAdShown and onAdDestroyed; the other
     * callbacks are reached through the listeners attached to AdDisplay.
     */
    abstract fun onFetchCompleted(placementId: Int, success: Boolean)

    abstract fun onAdShown(placementId: Int, impressionData: ImpressionData)

    abstract fun onAdClicked(placementId: Int, impressionData: ImpressionData)

    abstract fun onAdClosed(placementId: Int)

    abstract fun onAdExpired(placementId: Int)

    abstract fun onAdDestroyed(placementId: Int)

    companion object {
        @JvmStatic
        fun createImpressionData(
            displayEvent: PlacementEvents.ShowEvent,
            sessionTracker: UserSessionTracker,
            impressionUsingForecast: Boolean
        ): ImpressionData {
            // Checks whether a network filled the placement
            val networkResult = displayEvent.fetchResult?.networkResult
            // With a fill, impressionUsingForecast chooses the price: true uses
            // networkResult.getPricingValue(), false passes 0.0.
            return if (networkResult != null) {
                if (impressionUsingForecast) {
                    NetworkImpressionData.Factory.create(
                        networkResult,
                        networkResult.getPricingValue(),
                        sessionTracker
                    )
                } else {
                    NetworkImpressionData.Factory.create(networkResult, 0.0, sessionTracker)
                }
            } else {
                // No fill: generic Impression Data is built from what is known about the placement
                Logger.warn("BaseLifecycleEventConsumer - Impression Data will be incomplete since there is no fill for the placement you're trying to show")
                // A present fetchResult always yields its request's adUnitId; the run block is
                // entered only when fetchResult is null.
                val adUnitId =
                    displayEvent.fetchResult?.let { it.request.adUnitId().toString() }
                        ?: run {
                            val placement =
                                if (displayEvent.fetchResult != null) {
                                    displayEvent.fetchResult!!.request.placement()
                                } else if (com.fyber.fairbid.internal.e_2.a.l().isLoaded) {
                                    val found =
                                        com.fyber.fairbid.internal.e_2.a.n()
                                            .getPlacementForId(
                                                displayEvent.placementId
                                            )
                                    // DUMMY_PLACEMENT is treated the same as no placement.
                                    if (found === Placement.DUMMY_PLACEMENT) {
                                        null
                                    } else {
                                        found
                                    }
                                } else {
                                    null
                                }
                            // With no placement the warning is logged and the unfilled data
                            // carries a null adUnitId.
                            if (placement == null) {
                                Logger.warn("BaseLifecycleEventConsumer - There is no placement associated with id: ${displayEvent.placementId}")
                                null
                            } else {
                                placement.getDefaultAdUnit().b.toString()
                            }
                        }

                val requestId = displayEvent.mediationRequest.requestId
                // The impression count is the current session's count for this ad type.
                UnfilledImpressionData(
                    displayEvent.adType.getPlacementType(),
                    sessionTracker.getCurrentSession().impressionsFor(displayEvent.adType),
                    adUnitId,
                    requestId
                )
            }
        }
    }
}
