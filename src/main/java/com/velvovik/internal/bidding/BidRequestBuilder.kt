package com.velvovik.internal.bidding

import android.content.Context
import com.velvovik.mediation.bidding.BiddingAd
import java.util.UUID

/**
 * The bid request of a round, sent to one bidder at a time: the floor it must beat and a new
 * request id per bidder.
 */
class BidRequestBuilder(val context: Context) {

    var floor = 0.0

    var requestId: String? = null
        private set

    private var bid: BiddingAd? = null

    fun prepare(bid: BiddingAd) {
        this.bid = bid
        requestId = UUID.randomUUID().toString()
    }

    /**
     * True while the bidder it was prepared for still awaits its answer.
     */
    fun isActive(): Boolean = bid?.statusCode == 2
}
