package adapters

import android.content.Context
import androidx.work.i_2
import com.fyber.fairbid.common.lifecycle.AdDisplay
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
     * Always reports available; the underlying ad is only created on first use.
     */
    override fun isAvailable(): Boolean = true

    /**
     * Created lazily so no myTarget instance exists until the ad is shown.
     */
    val rewardedAdLazy: Lazy<RewardedAd> = lazy {
        RewardedAd(placementId, context)
    }

    fun getRewardedAd(): RewardedAd {
        return rewardedAdLazy.value
    }

    override fun show(): AdDisplay {
        Logger.debug("MyTargetCachedRewardedAd - show() called")
        getRewardedAd().show()
        return adDisplay
    }
}
