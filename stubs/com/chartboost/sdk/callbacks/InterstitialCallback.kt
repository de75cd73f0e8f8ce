// Stand-in for the Chartboost SDK, which can't be had here: only the called members.
package com.chartboost.sdk.callbacks

import com.chartboost.sdk.ads.Interstitial

interface InterstitialCallback {
    fun onAdLoaded(ad: Interstitial)
}
