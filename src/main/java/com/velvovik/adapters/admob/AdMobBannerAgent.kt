/*
 * Loads and drives an AdMob banner through the mediation banner lifecycle. requestAd creates the
 * AdView on first use, decides whether the banner refreshes, and hands the work to the main
 * thread. On the main thread, onRequestMainThread sizes, configures and loads the view.
 * AdViewListener and onPaidEvent route SDK callbacks back into the agent. disposeAd passes the
 * current view to destroyMainThread and clears the field, so the next request builds a new view.
 */
package com.velvovik.adapters.admob

import android.view.View
import com.velvovik.internal.services.AppProvider
import com.velvovik.mediation.MediationBannerAgent
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.BaseAdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener

class AdMobBannerAgent(
    placementId: String,
    val manualRefresh: Boolean
) : MediationBannerAgent(placementId, manualRefresh), OnPaidEventListener {

    init {
        waitForPayments = true
    }

    var adView: BaseAdView? = null

    override val view: View?
        get() = adView

    private inner class AdViewListener : AdListener() {
        override fun onAdClicked() {
            this@AdMobBannerAgent.onAdClicked()
        }

        override fun onAdFailedToLoad(error: LoadAdError) {
            handleLoadError(this@AdMobBannerAgent, error)
        }

        override fun onAdLoaded() {
            // responseId is captured before onAdLoaded, so anything notified there already sees
            // the creative identifier.
            creativeIdentifier = adView?.responseInfo?.responseId
            this@AdMobBannerAgent.onAdLoaded()
        }
    }

    /**
     * The SDK view is paused before the base class is paused and resumed after the base class is
     * resumed.
     */
    override fun pause() {
        adView?.pause()
        super.pause()
    }

    override fun resume() {
        super.resume()
        adView?.resume()
    }

    override fun requestAd() {
        if (adView == null) {
            val application = (contextService as AppProvider).requireApplication()
            adView = AdView(application)
        }
        if (!manualRefresh) {
            val refreshSec = adSettings.bannerRefreshInterval
            // A negative interval counts as 30 seconds, and the banner is refreshable only when
            // the interval is under 30. For example, 15 gives true, while -1, 30 and 60 all give
            // false.
            refreshable = (if (refreshSec < 0) 30 else refreshSec) < 30
        }
        requestMainThread()
    }

    override fun onRequestMainThread() {
        val banner = adView!!
        banner.visibility = View.VISIBLE
        // Reading visibility again right after setting it detects an environment that forces the
        // view hidden, and the Error stops the load.
        if (banner.visibility != View.VISIBLE) {
            throw Error("Ad blocked by OS")
        }
        banner.setBackgroundColor(0)

        val adSize = size
        // Mode 2 asks for an anchored adaptive size for the current orientation, and mode 3 asks
        // for an inline adaptive size with the height as its maximum. Any other mode maps sizeId 1
        // to leaderboard, 2 to medium rectangle and everything else to the standard banner.
        val anchoredAdaptive = adSize.mode == 2
        val width = adSize.width
        val google = when {
            anchoredAdaptive -> AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                (contextService as AppProvider).requireApplication(),
                width
            )
            adSize.mode == 3 -> AdSize.getInlineAdaptiveBannerAdSize(width, adSize.height)
            else -> {
                when (sizeId) {
                    1 -> AdSize.LEADERBOARD
                    2 -> AdSize.MEDIUM_RECTANGLE
                    else -> AdSize.BANNER
                }
            }
        }
        banner.setAdSize(google)

        banner.setAdUnitId(placementId)
        banner.adListener = AdViewListener()
        banner.onPaidEventListener = this

        val builder = createAdRequest(this)
        // The !! assertions rely on requestAd having created adView and on no disposeAd running in
        // between.
        adView!!.loadAd(builder.build())
    }

    override fun onDestroyMainThread(target: Any) {
        super.onDestroyMainThread(target)
        (target as? AdView)?.destroy()
    }

    override fun disposeAd() {
        super.disposeAd()
        // The view is handed to destroyMainThread before the field is cleared, and
        // onDestroyMainThread destroys it only if it is an AdView.
        destroyMainThread(adView)
        adView = null
    }

    override fun onPaidEvent(value: AdValue) {
        handlePaidEvent(this, value)
    }
}
