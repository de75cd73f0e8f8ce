// Stand-in for the AppLovin (com.applovin.adview) SDK, which can't be had here: only the members the FairBid adapters call, showing a plain
// coloured ad (standin.StandInAd); StandInAd.failLoads("applovin") makes its loads fail.
package com.applovin.adview

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdSize
import com.applovin.sdk.AppLovinSdk

class AppLovinAdView(val sdk: AppLovinSdk, val size: AppLovinAdSize, context: Context) : FrameLayout(context) {
    /** The zone the view's ads come from; null for the default one. */
    var zoneId: String? = null
        private set

    constructor(sdk: AppLovinSdk, size: AppLovinAdSize, zoneId: String?, context: Context) : this(sdk, size, context) {
        this.zoneId = zoneId
    }

    private var displayListener: AppLovinAdDisplayListener? = null

    fun setAdDisplayListener(listener: AppLovinAdDisplayListener?) {
        displayListener = listener
    }

    /** Shows the ad in this view. */
    fun renderAd(ad: AppLovinAd) {
        setBackgroundColor(ad.color)
        displayListener?.adDisplayed(ad)
    }
}

class AppLovinInterstitialAd private constructor(private val context: Context) {
    private var clickListener: AppLovinAdClickListener? = null
    private var displayListener: AppLovinAdDisplayListener? = null

    fun setAdClickListener(listener: AppLovinAdClickListener?) { clickListener = listener }
    fun setAdDisplayListener(listener: AppLovinAdDisplayListener?) { displayListener = listener }

    /** Shows the ad full screen; no ad shows nothing. */
    fun showAndRender(ad: AppLovinAd?) {
        if (ad == null) return
        standin.StandInAd.showFullScreen(context as Activity, { clickListener?.adClicked(ad) }, { displayListener?.adHidden(ad) })
        displayListener?.adDisplayed(ad)
    }

    companion object {
        @JvmStatic
        fun create(sdk: AppLovinSdk, context: Context): AppLovinInterstitialAd = AppLovinInterstitialAd(context)
    }
}
