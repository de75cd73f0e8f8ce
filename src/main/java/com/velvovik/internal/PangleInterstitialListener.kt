/*
 * Forwards a Pangle interstitial's interactions to the adapter's adDisplay. A show sends a success
 * display event and marks a billable impression, a click sends a click event, and a dismissal sets
 * the close listener.
 */
package com.velvovik.internal

import adapters.PangleInterstitialAdapter
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.fyber.fairbid.common.lifecycle.DisplayResult

/** Reports a Pangle interstitial's display, click and dismissal to its AdDisplay. */
class PangleInterstitialListener(private val adapter: PangleInterstitialAdapter) : PAGInterstitialAdInteractionListener {
    override fun onAdShowed() {
        adapter.adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
        adapter.adDisplay.billableImpressionListener.set(true)
    }

    override fun onAdClicked() {
        adapter.adDisplay.clickEventStream.sendEvent(true)
    }

    override fun onAdDismissed() {
        adapter.adDisplay.closeListener.set(true)
    }
}
