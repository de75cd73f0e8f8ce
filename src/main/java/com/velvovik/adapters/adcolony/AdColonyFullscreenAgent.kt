/*
 * Loads an AdColony interstitial from the bid's markup and relays the SDK's fill, open, click and
 * close callbacks to the AdInstance reporting methods. The loaded ad is kept in interstitial:
 * showAd requires it, and disposeAd destroys and clears it. The rewarded flag is not read in this
 * file.
 */
package com.velvovik.adapters.adcolony

import android.app.Activity
import com.adcolony.sdk.AdColony
import com.adcolony.sdk.AdColonyAdOptions
import com.adcolony.sdk.AdColonyInterstitial
import com.adcolony.sdk.AdColonyInterstitialListener
import com.velvovik.mediation.AdInstance

/**
 * An AdColony interstitial or rewarded ad made for a winning bid: loaded from the bid's markup,
 * shown on the activity.
 */
class AdColonyFullscreenAgent(zoneId: String, val rewarded: Boolean, private val markup: String) : AdInstance(zoneId) {

    private var interstitial: AdColonyInterstitial? = null

    override fun requestAd() {
        requestMainThread()
    }

    override fun onRequestMainThread() {
        val options = AdColonyAdOptions().setOption("adm", markup)
        AdColony.requestInterstitial(placementId, object : AdColonyInterstitialListener() {
            override fun onRequestFilled(ad: AdColonyInterstitial) {
                // The ad is stored before onAdLoaded, so a showAd call made in answer to that
                // report finds it.
                interstitial = ad
                onAdLoaded()
            }

            override fun onRequestNotFilled(zoneId: String) {
                onAdFailedToLoad("No fill", 3)
            }

            override fun onOpened(ad: AdColonyInterstitial) {
                onAdShown()
            }

            override fun onClicked(ad: AdColonyInterstitial) {
                onAdClicked()
            }

            override fun onClosed(ad: AdColonyInterstitial) {
                onAdClosed()
            }
        }, options)
    }

    override fun showAd(activity: Activity) {
        val ad = interstitial ?: throw IllegalStateException("Ad is not loaded")
        // A false result from show reaches the caller as an IllegalStateException rather than a
        // silent no-op.
        if (!ad.show(activity)) throw IllegalStateException("Ad is already shown")
    }

    override fun disposeAd() {
        // Once the ad is destroyed and cleared, a later showAd throws "Ad is not loaded".
        interstitial?.destroy()
        interstitial = null
    }
}
