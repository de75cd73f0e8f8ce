/*
 * Makes a Unity Ads cached ad serve rewarded placements, settling the display's reward listener
 * from how the show ended.
 */
package adapters

import com.fyber.fairbid.adtransparency.interceptors.unityads.UnityAdsInterceptor
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.unity3d.ads.UnityAds

/** A Unity Ads rewarded ad: the reward is earned when the ad completes. */
class UnityAdsRewardedCachedAd(
    metadataProvider: UnityAdsInterceptor,
    adDisplay: AdDisplay,
    activityProvider: ActivityProvider,
    instanceId: String,
) : UnityAdsCachedAd(metadataProvider, adDisplay, activityProvider, instanceId) {
    override fun getAdName(): String = "UnityAdsRewardedCachedAd"

    override fun getAdType(): Constants.AdType = Constants.AdType.REWARDED

    /**
     * Only the COMPLETED state sets the reward to true. Any other completion state still settles
     * the reward listener, with false.
     */
    override fun createShowCallback(): (UnityAds.UnityAdsShowCompletionState) -> Unit = { state ->
        adDisplay.rewardListener.set(state == UnityAds.UnityAdsShowCompletionState.COMPLETED)
    }
}
