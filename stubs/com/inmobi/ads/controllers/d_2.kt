// Stand-in for the InMobi SDK, which can't be had here: only the called members. (obfuscated ad unit controllers)
package com.inmobi.ads.controllers

import com.inmobi.ads.AdMetaInfo

/** The interstitial controller. */
open class d_2 {
    open fun onAdLoadSucceeded(info: AdMetaInfo) {}
    open fun onAdDismissed() {}

    companion object {
        @JvmStatic fun A(controller: d_2, info: AdMetaInfo) = controller.onAdLoadSucceeded(info)
        @JvmStatic fun z(controller: d_2) = controller.onAdDismissed()
    }
}
