/*
 * Turns HyBid rewarded callbacks into the wrapper's signals. A load settles the fetch future,
 * either with the wrapper as a displayable result or with a no-fill failure. The show callbacks
 * feed the display's event streams and its reward and close listeners.
 */
package adapters

import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import net.pubnative.lite.sdk.rewarded.HyBidRewardedAd

/** Reports a Verve rewarded ad's load, display, click, reward and close. */
class VerveRewardedListener(
    private val adWrapper: BaseRewardedAdWrapper,
    private val verveAdEventMapper: VerveAdEventMapper,
) : HyBidRewardedAd.Listener {
    override fun onRewardedLoaded() {
        adWrapper.fetchFuture.set(DisplayableFetchResult(adWrapper))
    }

    override fun onRewardedLoadFailed(error: Throwable) {
        adWrapper.fetchFuture.set(DisplayableFetchResult(verveAdEventMapper.toFetchFailure(error)))
    }

    /**
     * Opening counts both as a successful display and as a billable impression.
     */
    override fun onRewardedOpened() {
        adWrapper.adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
        adWrapper.adDisplay.billableImpressionListener.set(true)
    }

    override fun onRewardedClick() {
        adWrapper.adDisplay.clickEventStream.sendEvent(true)
    }

    override fun onReward() {
        adWrapper.adDisplay.rewardListener.set(true)
    }

    override fun onRewardedClosed() {
        // A close with no earlier reward settles the reward as false. The isDone check keeps an
        // earlier true from being overwritten, and the reward is settled before the close is
        // reported.
        if (!adWrapper.adDisplay.rewardListener.isDone) adWrapper.adDisplay.rewardListener.set(false)
        adWrapper.adDisplay.closeListener.set(true)
    }
}
