// Stand-in for the InMobi SDK, which can't be had here: only the called members. (obfuscated ad unit controllers)
package com.inmobi.ads.controllers

import com.inmobi.ads.AdMetaInfo

/** The banner controller. */
open class b_2 {
    open fun onAdFetchSuccessful(info: AdMetaInfo) {}

    companion object {
        @JvmStatic fun b(controller: b_2, info: AdMetaInfo) = controller.onAdFetchSuccessful(info)
        @JvmStatic fun a(controller: b_2, info: AdMetaInfo) = controller.onAdFetchSuccessful(info)
    }
}
