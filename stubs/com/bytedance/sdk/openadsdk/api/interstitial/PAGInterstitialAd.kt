// Stand-in for the Pangle (com.bytedance.sdk.openadsdk.api.interstitial) SDK, which can't be had here: only the members the FairBid adapters call, showing a plain
// coloured ad (standin.StandInAd); StandInAd.failLoads("pangle") makes its loads fail.
package com.bytedance.sdk.openadsdk.api.interstitial

import android.app.Activity
import standin.StandInAd

interface PAGInterstitialAdInteractionListener {
    fun onAdShowed()
    fun onAdClicked()
    fun onAdDismissed()
}

interface PAGInterstitialAdLoadListener {
    fun onAdLoaded(interstitialAd: PAGInterstitialAd)
    fun onError(errorCode: Int, message: String)
}

class PAGInterstitialAd private constructor() {
    private var listener: PAGInterstitialAdInteractionListener? = null

    fun setAdInteractionListener(listener: PAGInterstitialAdInteractionListener?) { this.listener = listener }

    fun show(activity: Activity) {
        StandInAd.showFullScreen(activity, { listener?.onAdClicked() }, { listener?.onAdDismissed() })
        listener?.onAdShowed()
    }

    companion object {
        /** Loads an ad; a failing load gives error 20001 (no fill). */
        @JvmStatic
        fun loadAd(placementId: String, listener: PAGInterstitialAdLoadListener) {
            if (StandInAd.loadFails("pangle")) listener.onError(20001, "No fill") else listener.onAdLoaded(PAGInterstitialAd())
        }
    }
}
