// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which can't be
// had here: only the members the AdMob agents and the FairBid adapters call. Ads are "filled" with a plain coloured view
// or a full-screen dialog with a close button.
package com.google.android.gms.ads.admanager

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.FullScreenAd
import com.google.android.gms.ads.LoadAdError

class AdManagerInterstitialAd private constructor() : FullScreenAd() {
    fun show(activity: Activity) = showOnce(activity) {}

    interface LoadCallback {
        fun onAdLoaded(ad: AdManagerInterstitialAd)
        fun onAdFailedToLoad(error: LoadAdError)
    }

    companion object {
        /**
         * Unlike the SDK's load, this one takes no ad request.
         */
        @JvmStatic
        fun load(context: Context, adUnitId: String, callback: LoadCallback) =
            load(adUnitId, ::AdManagerInterstitialAd, callback::onAdLoaded, callback::onAdFailedToLoad)
    }
}
