package com.velvovik.internal.bidding

import com.velvovik.mediation.AdInstance
import com.velvovik.mediation.bidding.BidNotice
import com.velvovik.mediation.bidding.BiddingAd

/**
 * The result of an auction as told to bidders: code 0 with the winning ad, or a loss code such
 * as 103 (beaten by the waterfall) with the winning price and network.
 */
@Suppress("unused")
internal class FillResult(
    private val manager: BiddingManager,
    private val ad: AdInstance?,
    private val code: Int,
    override val price: Double,
    private val network: String
) : BidNotice {

    /**
     * A null ad, or any code but 0, is never a win.
     */
    override fun isWinner(): Boolean = ad != null && code == 0

    /**
     * Tells the bidders that hold a bid.
     */
    fun dispatch(units: Array<BiddingAd>) {
        for (unit in units) {
            // Bidders without a cached bid are skipped, since they have nothing to win or lose.
            if (unit.isAdCached) unit.onBidNotice(this)
        }
    }
}
