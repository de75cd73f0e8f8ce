package com.velvovik.mediation.bidding

import com.velvovik.internal.bidding.BidRequestBuilder
import com.velvovik.internal.mediation.MediationInfo
import com.velvovik.mediation.AdInstance
import com.velvovik.mediation.MediationUnit
import com.velvovik.mediation.UnitOwner

/**
 * A bidder of a network. statusCode 2 means its bid is awaited and 3 that it holds a bid (cpm);
 * the agent is the ad made for a winning bid.
 */
abstract class BiddingAd(demandId: String?, val type: Int, request: MediationInfo) :
    MediationUnit(demandId ?: request.placementId(), request.networkName()) {

    init {
        networkInfo = request
    }

    var agent: AdInstance? = null

    var requestId: String? = null

    override var cpm = 0.0

    /**
     * Sends the bid request; the network answers later with a price or a failure.
     */
    open fun requestBid(request: BidRequestBuilder) {
        onRequestFailed("Bidding is not supported")
    }

    /**
     * Makes the ad for a winning bid.
     */
    open fun createAgent(): AdInstance {
        throw NotImplementedError("No agent for $network")
    }

    open fun onBidNotice(notice: BidNotice) {
    }

    fun onRequestFailed(message: String, errorCode: Int = 0, delayMillis: Int = 0) {
        this.errorCode = errorCode
        if (delayMillis > 0) setErrorDelay(message, delayMillis)
        else {
            error = message
            statusCode = 4
        }
    }

    internal fun detachAd(agent: AdInstance, owner: UnitOwner) {
        if (agent.manager === owner) agent.manager = null
    }

    fun resetBid() {
        statusCode = 0
        cpm = 0.0
        requestId = null
    }
}
