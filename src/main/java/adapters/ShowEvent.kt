package adapters

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.Placement

/** A show event of a placement: [id] 1 is the show lifecycle, 2 a successful show, 3 an impression. */
interface ShowEvent {
    val adType: Constants.AdType
    val id: Int
    val requestId: Int
}

/** The lifecycle events of a placement as its public callbacks see them. */
object PlacementEvents {
    /** [eventType] 0 is a fetch, 1 a show, 2 a destroy. */
    abstract class Event(val adType: Constants.AdType, val placementId: Int) {
        abstract fun eventType(): Int
    }

    /**
     * fetchFuture is carried along with whether the fetch succeeded.
     */
    class FetchEvent(adType: Constants.AdType, placementId: Int, val fetchSuccessful: Boolean, val fetchFuture: SettableFuture<*>) :
        Event(adType, placementId) {
        override fun eventType() = 0
    }

    /** A show: the ad's display, the fill it shows and whether it is already displayed. */
    open class ShowEvent(
        adType: Constants.AdType,
        placementId: Int,
        val mediationRequest: MediationRequest,
        val adDisplay: AdDisplay,
        val fetchResult: PlacementFetchResult?,
        val displayed: Boolean,
    ) : Event(adType, placementId) {
        override fun eventType() = 1
    }

    class DestroyEvent(adType: Constants.AdType, placementId: Int) : Event(adType, placementId) {
        override fun eventType() = 2
    }
}

/** The fill a show uses: the network's result and the request that got it. */
class PlacementFetchResult(val networkResult: NetworkResult?, val request: FillRequest) {
    /**
     * The ad unit and placement are exposed as functions, not properties.
     */
    class FillRequest(private val adUnitId: Int, private val placement: Placement) {
        fun adUnitId(): Int = adUnitId
        fun placement(): Placement = placement
    }
}

/** The show lifecycle of one show ([internalShowId]); a show that was attempted and failed carries its error. */
class AdShowLifecycleEvent(
    adType: Constants.AdType,
    placementId: Int,
    mediationRequest: MediationRequest,
    adDisplay: AdDisplay,
    fetchResult: PlacementFetchResult?,
    val internalShowId: Int,
    val wasShowAttempted: Boolean = false,
    private val errorResult: DisplayResult = DisplayResult.NOT_READY,
) : PlacementEvents.ShowEvent(adType, placementId, mediationRequest, adDisplay, fetchResult, false), ShowEvent {
    /**
     * Always 1 for the show lifecycle, and passed to the base event with displayed = false.
     */
    override val id: Int get() = 1
    /**
     * Read from the mediation request on each access, so this event and its impression share one
     * request id.
     */
    override val requestId: Int get() = mediationRequest.requestId

    /**
     * NOT_READY unless another result was given, including for a show that was never attempted.
     * Check wasShowAttempted before trusting it.
     */
    fun getErrorResult(): DisplayResult = errorResult
}

/** A placement's show succeeded. */
class ShowSuccessEvent(override val adType: Constants.AdType, override val requestId: Int) : ShowEvent {
    override val id: Int get() = 2
}

/** The impression of a show. */
class ImpressionEvent(val adShowLifecycleEvent: AdShowLifecycleEvent) : ShowEvent {
    /**
     * Ad type and request id come from the lifecycle event, so an impression can be matched to its
     * show by request id.
     */
    override val adType: Constants.AdType get() = adShowLifecycleEvent.adType
    override val id: Int get() = 3
    override val requestId: Int get() = adShowLifecycleEvent.requestId
}
