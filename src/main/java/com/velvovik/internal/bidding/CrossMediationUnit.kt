package com.velvovik.internal.bidding

import com.velvovik.internal.mediation.MediationInfo
import com.velvovik.mediation.bidding.BiddingAd

/**
 * A unit that the named mediation of another network serves instead of this one.
 */
internal class CrossMediationUnit(kind: Int, unit: MediationInfo, network: String) :
    BiddingAd(null, kind, unit) {

    /**
     * The network whose own mediation serves the unit, kept apart from the network the unit itself
     * names.
     */
    val targetNetwork: String = network
}
