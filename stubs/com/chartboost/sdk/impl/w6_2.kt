// Stand-in for the Chartboost SDK, which can't be had here: only the called members. (obfuscated internals)
package com.chartboost.sdk.impl

import com.chartboost.sdk.ads.Interstitial
import com.chartboost.sdk.callbacks.InterstitialCallback

object w6_2 {
    /** Tells the callback that the interstitial loaded. */
    @JvmStatic fun a(callback: InterstitialCallback, ad: Interstitial) = callback.onAdLoaded(ad)
}
