// Stand-in for the Ogury (com.ogury.ed) SDK, which can't be had here: only the members the FairBid adapters call, showing a plain
// coloured ad (standin.StandInAd); StandInAd.failLoads("ogury") makes its loads fail.
package com.ogury.ed

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import com.ogury.core.OguryError
import standin.StandInAd

interface OguryAdListener {
    fun onAdLoaded()
    fun onAdError(oguryError: OguryError)
    fun onAdDisplayed()
    fun onAdClosed()
    fun onAdClicked()
}

interface OguryInterstitialAdListener : OguryAdListener

class OguryBannerAdView(context: Context) : FrameLayout(context) {
    init {
        addView(StandInAd.bannerView(context))
    }
}

class OguryInterstitialAd(private val context: Context, val adUnitId: String) {
    private var listener: OguryInterstitialAdListener? = null
    private var loaded = false

    fun setListener(listener: OguryInterstitialAdListener?) { this.listener = listener }

    fun isLoaded(): Boolean = loaded

    fun load() {
        // Answers before load returns, unlike Ogury, which loads over the network and answers
        // later.
        loaded = !StandInAd.loadFails("ogury")
        if (loaded) listener?.onAdLoaded() else listener?.onAdError(OguryError(2008, "No ad to show"))
    }

    fun show() {
        if (!loaded) return
        loaded = false
        StandInAd.showFullScreen(context as Activity, { listener?.onAdClicked() }, { listener?.onAdClosed() })
        listener?.onAdDisplayed()
    }
}
