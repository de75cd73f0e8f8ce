// Stand-in for the Chartboost SDK, which can't be had here: only the called members. (obfuscated internals)
package com.chartboost.sdk.impl

import com.chartboost.sdk.ads.Banner
import com.chartboost.sdk.callbacks.BannerCallback

object n1_2 {
    /** Tells the callback that the banner loaded. */
    @JvmStatic fun a(callback: BannerCallback, ad: Banner) = callback.onAdLoaded(ad)
    @JvmStatic fun d(callback: BannerCallback, ad: Banner) = callback.onAdLoaded(ad)
    @JvmStatic fun c(callback: BannerCallback, ad: Banner) = callback.onAdLoaded(ad)
}
