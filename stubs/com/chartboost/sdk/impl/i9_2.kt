// Stand-in for the Chartboost SDK, which can't be had here: only the called members. (obfuscated internals)
package com.chartboost.sdk.impl

import com.chartboost.sdk.ads.Rewarded
import com.chartboost.sdk.callbacks.RewardedCallback

object i9_2 {
    /** Tells the callback that the rewarded ad earned its reward. */
    @JvmStatic fun c(callback: RewardedCallback, ad: Rewarded) = callback.onRewardEarned(ad)
}
