/*
 * Loads an AdColony banner from the bid's markup and exposes it as the agent's view. The loaded
 * view stays in adView until disposeAd hands it to destroyMainThread, whose onDestroyMainThread
 * override destroys it.
 */
package com.velvovik.adapters.adcolony

import android.view.View
import com.adcolony.sdk.AdColony
import com.adcolony.sdk.AdColonyAdOptions
import com.adcolony.sdk.AdColonyAdSize
import com.adcolony.sdk.AdColonyAdView
import com.adcolony.sdk.AdColonyAdViewListener
import com.velvovik.mediation.MediationBannerAgent

/**
 * An AdColony banner made for a winning bid: loaded from the bid's markup on the main thread.
 */
class AdColonyBannerAgent(zoneId: String, private val markup: String) : MediationBannerAgent(zoneId, false) {

    private var adView: AdColonyAdView? = null

    override val view: View?
        get() = adView

    override fun requestAd() {
        requestMainThread()
    }

    override fun onRequestMainThread() {
        // The bid's markup goes in the "adm" ad option, and the size sent is the banner size set
        // on the agent.
        val options = AdColonyAdOptions().setOption("adm", markup)
        AdColony.requestAdView(placementId, object : AdColonyAdViewListener() {
            override fun onRequestFilled(ad: AdColonyAdView) {
                // The view is stored before onAdLoaded, so view is already non-null when the load
                // is reported.
                adView = ad
                onAdLoaded()
            }

            override fun onRequestNotFilled(zoneId: String) {
                onAdFailedToLoad("No fill", 3)
            }
        }, AdColonyAdSize(size.width, size.height), options)
    }

    override fun onDestroyMainThread(target: Any) {
        (target as? AdColonyAdView)?.destroy()
    }

    override fun disposeAd() {
        // The current view is passed before the field is cleared; a null target, or one of another
        // type, is skipped by the safe cast in onDestroyMainThread.
        destroyMainThread(adView)
        adView = null
    }
}
