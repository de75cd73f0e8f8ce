// Stand-in for the InMobi SDK, which can't be had here: only the called members. (obfuscated ad unit controllers)
package com.inmobi.ads.controllers

import com.inmobi.ads.AdMetaInfo

/** The audio controller. */
open class c_2 {
    open fun onAdLoadSucceeded(info: AdMetaInfo) {}

    companion object {
        @JvmStatic fun z(controller: c_2, info: AdMetaInfo) = controller.onAdLoadSucceeded(info)
        @JvmStatic fun y(controller: c_2, info: AdMetaInfo) {}
    }
}
