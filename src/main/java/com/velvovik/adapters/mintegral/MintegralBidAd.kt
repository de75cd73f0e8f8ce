package com.velvovik.adapters.mintegral

import android.content.Context
import com.mbridge.msdk.mbbid.out.BidManager
import com.mbridge.msdk.mbbid.out.BidResponsed
import com.velvovik.internal.mediation.MediationInfo
import com.velvovik.mediation.bidding.BiddingAd
import com.velvovik.mediation.bidding.NetworkBid

/**
 * The Mintegral bidder: the SDK's bid response ([response]) becomes the bid record [bid] at its
 * price, the bid token goes to the ad's [bidManager], and [expiresAt] is when the bid runs out.
 * [context] is the context a loss notice is sent with.
 */
class MintegralBidAd(demandId: String?, type: Int, request: MediationInfo, @JvmField val context: Context) : BiddingAd(demandId, type, request) {
    @JvmField
    val bidManager = BidManager()

    @JvmField
    var bid: NetworkBid? = null

    @JvmField
    var response: BidResponsed? = null

    /**
     * Stays 0 until a bid sets it.
     */
    @JvmField
    var expiresAt = 0L

    /** The bid could not be used: the request fails with [message]. */
    fun rejectBid(message: String) = onRequestFailed(message)

    /**
     * Null until a bid record is set.
     */
    override fun getAdMarkup(): String? = bid?.adMarkup

    override fun getBidId(): String? = bid?.bidId

    override fun onRequestSuccess() {
        // With no bid record the price is 0.0; cpm is set before super so the success report
        // carries the price.
        cpm = bid?.price ?: 0.0
        super.onRequestSuccess()
    }
}
