// Stand-in for the Yandex Mobile Ads SDK's internals (obfuscated), which can't be had here: only the called members.
package com.yandex.mobile.ads.nativeads

import com.yandex.mobile.ads.impl.w2_2

/** The native ad loader. */
open class t_2 {
    open fun onLoaded(listener: w2_2) {}

    companion object {
        @JvmStatic fun b(listener: w2_2, loader: t_2) = loader.onLoaded(listener)
        @JvmStatic fun c(loader: t_2, ad: NativeAd) {}
    }
}
