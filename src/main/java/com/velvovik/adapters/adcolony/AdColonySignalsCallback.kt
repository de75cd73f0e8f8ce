package com.velvovik.adapters.adcolony

import com.adcolony.sdk.AdColonySignalsListener
import com.velvovik.internal.bidding.BidRequestBuilder
import com.velvovik.sdk.base.ThreadUtils

/**
 * Takes the signals AdColony collected for a bid and has the agent post its request with them on
 * the background thread; without signals the request fails.
 */
internal class AdColonySignalsCallback(
    private val agent: AdColonyBidAgent,
    private val builder: BidRequestBuilder
) : AdColonySignalsListener() {

    override fun onSuccess(signals: String) {
        post(signals)
    }

    override fun onFailure() {
        post(null)
    }

    private fun post(signals: String?) {
        // Both outcomes run the same runnable off the SDK's callback thread; a null signals value
        // is what makes the request fail.
        ThreadUtils.runAsync(DispatchRunnable(agent, builder, signals, 0))
    }
}
