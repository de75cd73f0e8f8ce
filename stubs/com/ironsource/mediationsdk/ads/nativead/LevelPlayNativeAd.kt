// Stand-in for the IronSource SDK's native ad, which can't be had here: only the called members.
package com.ironsource.mediationsdk.ads.nativead

open class LevelPlayNativeAd {
    open fun destroy() {}

    companion object {
        @JvmStatic fun d(ad: LevelPlayNativeAd) = ad.destroy()
    }
}
