// Stand-in for the Yandex Mobile Ads SDK's internals (obfuscated), which can't be had here: only the called members.
package com.yandex.mobile.ads.banner

import com.yandex.mobile.ads.impl.g5_2

/** The banner loader. */
open class h_2 {
    open fun onAdFailedToLoad(error: g5_2) {}

    companion object {
        @JvmStatic fun a(loader: h_2, error: g5_2) = loader.onAdFailedToLoad(error)
    }
}
