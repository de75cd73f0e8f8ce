package com.velvovik.adapters.mintegral

import android.content.Context
import com.mbridge.msdk.mbbid.out.BidManager
import com.mbridge.msdk.mbbid.out.BidResponsed
import com.velvovik.internal.mediation.MediationInfo
import com.velvovik.mediation.bidding.BiddingAd
import com.velvovik.mediation.bidding.c_2

/**
 * The Mintegral bidder: the SDK's bid response ([x]) becomes the bid record [q] at its price, the
 * bid token goes to the ad's bid manager [v], and [m] is when the bid runs out. [y] is the context
 * a loss notice is sent with.
 */
class f_2(demandId: String?, type: Int, request: MediationInfo, @JvmField val y: Context) : BiddingAd(demandId, type, request) {
    @JvmField
    val v = BidManager()

    @JvmField
    var q: c_2? = null

    @JvmField
    var x: BidResponsed? = null

    @JvmField
    var m = 0L

    /** The bid could not be used: the request fails with [message]. */
    fun n(message: String) = onRequestFailed(message)

    override fun getAdMarkup(): String? = q?.adMarkup

    override fun getBidId(): String? = q?.bidId

    override fun onRequestSuccess() {
        cpm = q?.price ?: 0.0
        super.onRequestSuccess()
    }
}
