package adapters

import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.sdk.session.UserSessionTracker

/** Once the ad is on screen, the consumer is told with impression data priced from the fill. */
class AdDisplayedTask(
    private val placementId: Int,
    private val showEvent: PlacementEvents.ShowEvent,
    private val consumer: BaseLifecycleEventConsumer,
) : SettableFuture.Listener<Boolean> {
    override fun onComplete(result: Boolean?, error: Throwable?) {
        // Only a true result counts as shown; false, null or an error leave everything unchanged.
        if (result != true) return
        val impressionData = BaseLifecycleEventConsumer.createImpressionData(showEvent, consumer.sessionTracker, true)
        // Stored before the consumer is told, so a later click task finds the impression.
        consumer.shownImpressions[placementId] = impressionData
        consumer.onAdShown(placementId, impressionData)
        // The placement leaves the registry only after the show has been reported.
        consumer.impressionRegistry.entries.remove(placementId)
    }
}

/** A placement's display event that [kind] names: 1 is the first click, with the impression it follows. */
class PlacementEventTask(
    private val consumer: BaseLifecycleEventConsumer,
    private val placementId: Int,
    private val kind: Int,
) : SettableFuture.Listener<Boolean> {
    override fun onComplete(result: Boolean?, error: Throwable?) {
        // A first click is reported only when a stored impression exists; otherwise nothing
        // happens.
        if (kind == 1 && result == true) {
            consumer.shownImpressions[placementId]?.let { consumer.onAdClicked(placementId, it) }
        }
    }
}

/** The impression of a network's fill: what it pays and how many impressions of its type the session had. */
class NetworkImpressionData(
    val networkResult: NetworkResult,
    override val netPayout: Double,
    override val impressionDepth: Int,
) : ImpressionData {
    object Factory {
        /**
         * The depth is read from the current session once, at creation, and is not updated later.
         */
        fun create(networkResult: NetworkResult, netPayout: Double, sessionTracker: UserSessionTracker) =
            NetworkImpressionData(networkResult, netPayout, sessionTracker.getCurrentSession().impressionsFor(networkResult.networkModel.c))
    }
}

/** The impression of a placement shown without fill: nothing is paid. */
class UnfilledImpressionData(
    val placementType: String,
    override val impressionDepth: Int,
    val adUnitId: String?,
    val requestId: Int,
) : ImpressionData {
    /**
     * Always zero, since an unfilled impression has no network to pay.
     */
    override val netPayout: Double get() = 0.0
}
