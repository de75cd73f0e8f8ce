// Stand-in for the IronSource SDK's Pangle adapter, which can't be had here: only the called members.
package com.ironsource.adapters.pangle

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest

open class PangleAdapter {
    /** The banner the adapter shows. */
    var bannerAd: PAGBannerAd? = null

    companion object {
        /** Hands the adapter its loaded banner. */
        @JvmStatic fun c(ad: PAGBannerAd, adapter: PangleAdapter) {
            adapter.bannerAd = ad
        }

        /** Loads a banner for the placement with the request, reporting to the listener. */
        @JvmStatic fun g(placementId: String?, request: PAGBannerRequest?, listener: a_2?) {}
        /** Loads a rewarded ad for the placement with the request, reporting to the listener. */
        @JvmStatic fun d(placementId: String?, request: com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest?, listener: c_2?) {}
    }
}
