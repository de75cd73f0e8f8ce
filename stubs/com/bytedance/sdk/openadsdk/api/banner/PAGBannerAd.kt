// Stand-in for the Pangle (com.bytedance.sdk.openadsdk.api.banner) SDK, which can't be had here: only the members the FairBid adapters call, showing a plain
// coloured ad (standin.StandInAd); StandInAd.failLoads("pangle") makes its loads fail.
package com.bytedance.sdk.openadsdk.api.banner

import android.content.Context
import android.view.View
import standin.StandInAd

interface PAGBannerAdLoadListener {
    fun onAdLoaded(bannerAd: PAGBannerAd)
    fun onError(errorCode: Int, message: String)
}

class PAGBannerAd private constructor(val bannerView: View) {
    companion object {
        /**
         * Takes a Context, not Pangle's PAGBannerRequest.
         */
        @JvmStatic
        fun loadAd(context: Context, placementId: String, listener: PAGBannerAdLoadListener) {
            if (StandInAd.loadFails("pangle")) listener.onError(20001, "No fill")
            else listener.onAdLoaded(PAGBannerAd(StandInAd.bannerView(context)))
        }
    }
}
