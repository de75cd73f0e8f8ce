/*
 * Builds HyBid rewarded ads for a zone, with or without an app token, and passes the listener
 * straight to the constructor.
 */
package adapters

import android.content.Context
import net.pubnative.lite.sdk.rewarded.HyBidRewardedAd

/** Makes Verve HyBid rewarded ads. */
class VerveSDKAPIWrapper {
    /**
     * Without an app token, null is passed in its place.
     */
    fun createRewardedAd(context: Context, zoneId: String, rewardedListener: HyBidRewardedAd.Listener): HyBidRewardedAd =
        HyBidRewardedAd(context, zoneId, null, rewardedListener)

    fun createRewardedAdWithAppToken(context: Context, zoneId: String, appToken: String, rewardedListener: HyBidRewardedAd.Listener): HyBidRewardedAd =
        HyBidRewardedAd(context, zoneId, appToken, rewardedListener)
}
