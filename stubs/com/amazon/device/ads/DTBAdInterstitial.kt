// Stand-in for the Amazon APS (com.amazon.device.ads) SDK, which can't be had here: only the members the FairBid adapters call, showing a plain
// coloured ad (standin.StandInAd); StandInAd.failLoads("aps") makes its loads fail.
package com.amazon.device.ads

import android.app.Activity
import android.view.View
import standin.StandInAd

interface DTBAdInterstitialListener {
    fun onAdLoaded(view: View?)
    fun onAdFailed(view: View?)
    fun onAdClicked(view: View?)
    fun onAdOpen(view: View?)
    fun onAdClosed(view: View?)
    fun onImpressionFired(view: View?)
}

class DTBAdInterstitial(private val activity: Activity, private val listener: DTBAdInterstitialListener) {
    private var loaded = false

    /** Loads the ad that won the bid. */
    fun fetchAd(bidInfo: String) {
        // bidInfo is ignored here; APS loads the ad the bid describes.
        loaded = !StandInAd.loadFails("aps")
        if (loaded) listener.onAdLoaded(null) else listener.onAdFailed(null)
    }

    fun show() {
        if (!loaded) return
        loaded = false
        StandInAd.showFullScreen(activity, { listener.onAdClicked(null) }, { listener.onAdClosed(null) })
        listener.onAdOpen(null)
        listener.onImpressionFired(null)
    }
}
