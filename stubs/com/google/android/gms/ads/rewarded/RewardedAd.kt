// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which can't be
// had here: only the members the AdMob agents and the FairBid adapters call. Ads are "filled" with a plain coloured view
// or a full-screen dialog with a close button.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.FullScreenAd
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener

/** A rewarded ad: the reward is earned when the ad is closed after being shown in full. */
class RewardedAd private constructor() : FullScreenAd() {
    /**
     * The reward is always one "coins" here; the SDK gives the unit's set reward.
     */
    fun show(activity: Activity, listener: OnUserEarnedRewardListener) =
        showOnce(activity) { listener.onUserEarnedReward(RewardItem("coins", 1)) }

    interface LoadCallback {
        fun onAdLoaded(ad: RewardedAd)
        fun onAdFailedToLoad(error: LoadAdError)
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, callback: LoadCallback) =
            load(adUnitId, ::RewardedAd, callback::onAdLoaded, callback::onAdFailedToLoad)
    }
}
