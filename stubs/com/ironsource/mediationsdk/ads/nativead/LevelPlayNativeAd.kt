// Stand-in for the IronSource SDK's native ad, which can't be had here: only the called members.
package com.ironsource.mediationsdk.ads.nativead

import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo

open class LevelPlayNativeAd {
    open fun destroy() {}
    open fun onLoaded(data: AdapterNativeAdData?, binder: AdapterNativeAdViewBinder?, info: AdInfo?) {}

    companion object {
        @JvmStatic fun d(ad: LevelPlayNativeAd) = ad.destroy()
        @JvmStatic fun c(ad: LevelPlayNativeAd, info: AdInfo) {}
        @JvmStatic fun f(ad: LevelPlayNativeAd?, data: AdapterNativeAdData?, binder: AdapterNativeAdViewBinder?, info: AdInfo?) {
            ad?.onLoaded(data, binder, info)
        }
    }
}
