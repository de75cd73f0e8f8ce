/*
 * Adapts AdMob fullscreen content callbacks and paid-event callbacks onto a single AdInstance
 * given at construction. Clicks, dismissal, show failures, impressions and revenue each map to the
 * matching agent method.
 */
package com.velvovik.adapters.admob

import com.velvovik.mediation.AdInstance
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener

class AdMobFullScreenListener(
    val agent: AdInstance
) : FullScreenContentCallback(), OnPaidEventListener {

    override fun onAdClicked() {
        agent.onAdClicked()
    }

    override fun onAdDismissedFullScreenContent() {
        agent.onAdClosed()
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        agent.showFailed(error.toString())
    }

    override fun onAdImpression() {
        agent.onAdShown()
    }

    override fun onPaidEvent(value: AdValue) {
        handlePaidEvent(agent, value)
    }
}
