/*
 * Wraps a HyBid rewarded ad created through VerveSDKAPIWrapper, with a VerveRewardedListener bound
 * to this wrapper receiving its callbacks. The app-token creation call is used when appToken is
 * non-null, otherwise the plain one. show either shows the ready ad or reports NOT_READY, and in
 * both cases returns the adDisplay given to the constructor.
 */
package adapters

import android.content.Context
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import net.pubnative.lite.sdk.rewarded.HyBidRewardedAd

abstract class BaseRewardedAdWrapper(
    verveSDKAPIWrapper: VerveSDKAPIWrapper,
    context: Context,
    zoneId: String,
    appToken: String?,
    val adDisplay: AdDisplay
) : AdWrapper<HyBidRewardedAd, Any, Any> {

    /**
     * Starts unset; nothing in this class completes it.
     */
    val fetchFuture = SettableFuture.create<DisplayableFetchResult>()

    /**
     * Runs during construction, so the listener receives this wrapper before any subclass
     * initializer has run.
     */
    val rewardedAd = VerveRewardedListener(
        adWrapper = this,
        verveAdEventMapper = VerveAdEventMapper()
    ).let { rewardedListener ->
        if (appToken != null) {
            verveSDKAPIWrapper.createRewardedAdWithAppToken(
                context = context,
                zoneId = zoneId,
                appToken = appToken,
                rewardedListener = rewardedListener
            )
        } else {
            verveSDKAPIWrapper.createRewardedAd(
                context = context,
                zoneId = zoneId,
                rewardedListener = rewardedListener
            )
        }
    }


    override fun isAvailable(): Boolean = rewardedAd.isReady

    override fun show(): AdDisplay {
        if (rewardedAd.isReady) {
            rewardedAd.show()
        } else {
            // Instead of showing, a not-ready ad produces a NOT_READY result on the display
            // stream.
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        }
        return adDisplay
    }

}
