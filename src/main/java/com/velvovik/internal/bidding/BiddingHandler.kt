package com.velvovik.internal.bidding

import com.velvovik.internal.mediation.MediationRequestManager
import com.velvovik.mediation.UnitOwner
import com.velvovik.mediation.bidding.BiddingAd

/**
 * What a bidding round works for: the bidders in the order to ask them, the request manager
 * that picks the winner, and the round in progress.
 */
internal interface BiddingHandler : UnitOwner, Comparator<BiddingAd> {
    /**
     * The bidders, asked in this order.
     */
    val units: Array<BiddingAd>
    val logTag: String
    val unit: MediationRequestManager
    /**
     * Null while no round is in progress.
     */
    var request: BiddingRequest?
}
