package com.velvovik.mediation.bidding

/**
 * The outcome of an auction as told to a bidder.
 */
interface BidNotice {
    /**
     * True only for the bidder whose bid won the auction.
     */
    fun isWinner(): Boolean
    val price: Double
}
