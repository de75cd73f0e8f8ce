/*
 * Relays the rewarded placements' lifecycle events from the base consumer to the app's rewarded
 * listener, turning each integer placement id into its string form. On a show, the base display
 * listeners are attached first, and then a reward listener is added to the ad display and run on
 * the task executor.
 */
package adapters

import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.sdk.session.UserSessionTracker
import java.util.concurrent.ScheduledExecutorService

/** The rewarded placements' lifecycle, told to the app's rewarded listener; a completed view also tells whether it rewards. */
class RewardedLifecycleEventConsumer(
    requestManager: AutoRequestController,
    scheduler: ScheduledExecutorService,
    taskExecutor: TaskExecutor,
    impressionRegistry: AuctionClockStore,
    sessionTracker: UserSessionTracker,
    val listenerHandler: ListenerHandler,
) : BaseLifecycleEventConsumer(Constants.AdType.REWARDED, requestManager, scheduler, taskExecutor, impressionRegistry, sessionTracker) {
    /**
     * A getter rather than a stored value: each event reads the handler's current rewarded
     * listener, so a listener set or cleared later takes effect, and every call is skipped while
     * it is null.
     */
    private val listener get() = listenerHandler.rewardedListener.get()

    override fun attachDisplayListeners(shownEvent: PlacementEvents.ShowEvent) {
        super.attachDisplayListeners(shownEvent)
        shownEvent.adDisplay.rewardListener.addListener(
            com.applovin.exoplayer2.a.z_2(this, shownEvent.placementId, 1), taskExecutor
        )
    }

    override fun onFetchCompleted(placementId: Int, success: Boolean) {
        // The fetch outcome becomes availability: for example, placement 12 failing calls
        // onUnavailable("12").
        if (success) listener?.onAvailable(placementId.toString()) else listener?.onUnavailable(placementId.toString())
    }

    override fun onAdShown(placementId: Int, impressionData: ImpressionData) {
        listener?.onShow(placementId.toString(), impressionData)
    }

    override fun onAdClicked(placementId: Int, impressionData: ImpressionData) {
        // The click callback takes only the id, so the impression data is dropped here.
        listener?.onClick(placementId.toString())
    }

    override fun onAdClosed(placementId: Int) {
        listener?.onHide(placementId.toString())
    }

    // The rewarded listener has no callback for an expired or destroyed ad.
    override fun onAdExpired(placementId: Int) {}

    override fun onAdDestroyed(placementId: Int) {}
}
