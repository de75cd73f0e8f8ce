/*
 * Loads a myTarget full-screen ad for a slot by the bid's id and reports its load, no-ad, click,
 * display and dismiss callbacks to AdInstance. It shows the ad once one exists and destroys it on
 * dispose.
 */
package com.velvovik.adapters.mytarget

import android.app.Activity
import com.my.target.ads.InterstitialAd
import com.velvovik.mediation.AdInstance

/**
 * A myTarget full-screen video made for a winning bid: loaded by the bid's id, shown on the
 * activity it was loaded with.
 */
internal open class VideoBidAd(private val slotId: Int, private val bid: MyTargetBidAd) :
    AdInstance(slotId.toString()), InterstitialAd.InterstitialAdListener {

    private var ad: InterstitialAd? = null

    override fun requestAd() {
        requestMainThread()
    }

    override fun onRequestMainThread() {
        val video = InterstitialAd(slotId, contextService.getContext())
        video.listener = this
        // The ad is kept from creation, so showAd does not throw even before onLoad.
        ad = video
        video.loadFromBid(bid.getBidId())
    }

    override fun showAd(activity: Activity) {
        val video = ad ?: throw IllegalStateException("Ad is not loaded")
        video.show()
    }

    override fun onLoad(ad: InterstitialAd) = onAdLoaded()

    override fun onNoAd(reason: String, ad: InterstitialAd) = onAdFailedToLoad(reason, 3)

    override fun onClick(ad: InterstitialAd) = onAdClicked()

    override fun onDisplay(ad: InterstitialAd) = onAdShown()

    override fun onDismiss(ad: InterstitialAd) = onAdClosed()

    override fun disposeAd() {
        // After the ad is destroyed and cleared, showAd throws "Ad is not loaded".
        ad?.destroy()
        ad = null
    }
}
