// Stand-in for the Chartboost (com.chartboost.sdk.ads) SDK, which can't be had here: only the members the FairBid adapters call, showing a plain
// coloured ad (standin.StandInAd); StandInAd.failLoads("chartboost") makes its loads fail.
package com.chartboost.sdk.ads

import android.app.Activity
import standin.StandInAd

class Interstitial(val location: String, private val activity: Activity) {
    private var cached = false

    /** Loads an ad for the location. */
    fun cache() {
        cached = !StandInAd.loadFails("chartboost")
    }

    fun isCached(): Boolean = cached

    /**
     * Unlike Chartboost, an uncached show reports no error.
     */
    fun show() {
        if (!cached) return
        cached = false
        StandInAd.showFullScreen(activity, {}, {})
    }
}
