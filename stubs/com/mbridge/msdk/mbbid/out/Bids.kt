// Stand-in for the Mintegral (com.mbridge.msdk) SDK's bidding, which can't be had here: only the called members.
package com.mbridge.msdk.mbbid.out

import android.content.Context

/** A bid the SDK made: its price as text, its token, id and currency; a lost bid is told why. */
class BidResponsed(val price: String, val bidToken: String?, val bidId: String?, val cur: String?) {
    var lossCode: BidLossCode? = null
        private set

    /**
     * Only stores the code; Mintegral reports the loss.
     */
    fun sendLossNotice(context: Context, code: BidLossCode) {
        lossCode = code
    }
}

/** Why a bid lost. */
class BidLossCode private constructor(val code: Int) {
    companion object {
        @JvmStatic
        fun bidPriceNotHighest() = BidLossCode(102)
    }
}

/** Loads an ad by its bid token. */
class BidManager {
    var bidToken: String? = null
        private set

    fun setBidToken(token: String) {
        bidToken = token
    }
}
