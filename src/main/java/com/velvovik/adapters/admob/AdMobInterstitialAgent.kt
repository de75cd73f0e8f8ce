/*
 * Loads an AdMob interstitial with the application context. Once it is loaded, one
 * AdMobFullScreenListener becomes both its full-screen and its paid-event callback before the load
 * is reported. showAd needs that loaded ad, and disposeAd detaches its full-screen callback and
 * drops it.
 */
package com.velvovik.adapters.admob

import android.app.Activity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.velvovik.internal.services.AppProvider
import com.velvovik.mediation.AdInstance

/**
 * An AdMob interstitial: loaded on the main thread, shown on the activity; its full-screen events
 * reach this agent through AdMobFullScreenListener.
 */
class AdMobInterstitialAgent(placementId: String) : AdInstance(placementId) {

    private var interstitial: InterstitialAd? = null

    override fun requestAd() {
        requestMainThread()
    }

    override fun onRequestMainThread() {
        // The load uses the application taken from contextService cast to AppProvider, not a plain
        // context.
        val application = (contextService as AppProvider).requireApplication()
        InterstitialAd.load(application, placementId, createAdRequest(this).build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                interstitial = ad
                // The listener is wired before onAdLoaded, so events from a show started right
                // after the load report reach this agent.
                val listener = AdMobFullScreenListener(this@AdMobInterstitialAgent)
                ad.fullScreenContentCallback = listener
                ad.onPaidEventListener = listener
                onAdLoaded()
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                handleLoadError(this@AdMobInterstitialAgent, error)
            }
        })
    }

    override fun showAd(activity: Activity) {
        val ad = interstitial ?: throw IllegalStateException("Ad is not loaded")
        ad.show(activity)
    }

    override fun disposeAd() {
        // Detaching the callback first keeps full-screen events of the dropped ad from reaching
        // this agent.
        interstitial?.fullScreenContentCallback = null
        interstitial = null
    }
}
