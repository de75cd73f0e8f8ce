// Stand-in for the Yandex Mobile Ads SDK, which can't be had here: only the called members. (obfuscated internals)
package com.yandex.mobile.ads.banner

import com.yandex.mobile.ads.common.AdRequestError

/** The banner view's controller. */
open class e_2 {
    companion object {
        @JvmStatic fun e(controller: e_2, error: AdRequestError) {}
    }
}
