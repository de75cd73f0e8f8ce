package adapters

import android.content.Context
import androidx.work.i_2
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.my.target.ads.RewardedAd

/**
 * Wrapper class for cached myTarget rewarded instances.
 */
class MyTargetCachedRewardedAd(
        placementId: Int,
        val context: Context,
        val adDisplay: AdDisplay
) : i_2() {

    /**
     * Available once the underlying ad has been created (on first use, by its load).
     */
    override fun isAvailable(): Boolean = rewardedAdLazy.isInitialized()

    /**
     * Created lazily so no myTarget instance exists until the ad is first used.
     */
    val rewardedAdLazy: Lazy<RewardedAd> = lazy {
        RewardedAd(placementId, context)
    }

    fun getRewardedAd(): RewardedAd {
        return rewardedAdLazy.value
    }

    override fun show(): AdDisplay {
        Logger.debug("MyTargetCachedRewardedAd - show() called")
        // An ad never created was never loaded: NOT_READY is sent instead of showing a fresh one.
        if (isAvailable()) getRewardedAd().show() else adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        return adDisplay
    }
}
