/*
 * Turns marketplace show callbacks into events and settled values on the cached ad's display.
 */
package adapters

import com.fyber.fairbid.common.lifecycle.DisplayResult
import marketplace.MarketplaceRewardedAd

/** Reports a marketplace rewarded ad's display, click, reward and close. */
class MarketplaceShowListener(private val ad: MarketplaceCachedRewardedAd) : MarketplaceRewardedAd.ShowListener {
    override fun onShow() {
        ad.adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
        ad.adDisplay.billableImpressionListener.set(true)
    }

    override fun onClick() {
        ad.adDisplay.clickEventStream.sendEvent(true)
    }

    override fun onClose(rewarded: Boolean) {
        // The reward outcome is settled before the close is reported, so whoever hears the close
        // can already read it.
        ad.adDisplay.rewardListener.set(rewarded)
        ad.adDisplay.closeListener.set(true)
    }
}
