// Stand-in for the InMobi SDK, which can't be had here: only the called members. (obfuscated ad unit controllers)
package com.inmobi.ads.controllers

/** The native controller. */
open class e_2 {
    open fun onRequestPayloadCreated(payload: ByteArray) {}
    open fun onRewardsUnlocked(rewards: Map<String, String>) {}
    open fun onAdImpression() {}

    companion object {
        @JvmStatic fun q(controller: e_2, payload: ByteArray) = controller.onRequestPayloadCreated(payload)
        @JvmStatic fun s(controller: e_2, rewards: Map<String, String>) = controller.onRewardsUnlocked(rewards)
        @JvmStatic fun u(controller: e_2) = controller.onAdImpression()
        @JvmStatic fun o(controller: e_2, info: com.inmobi.ads.AdMetaInfo) {}
        @JvmStatic fun m(controller: e_2, message: String) {}
        @JvmStatic fun v(controller: e_2, error: com.inmobi.media.bb_2) {}
        @JvmStatic fun n(controller: e_2, banner: com.inmobi.ads.banner.a_2) {}
    }
}
