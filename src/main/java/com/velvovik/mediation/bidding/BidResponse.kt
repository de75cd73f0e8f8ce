package com.velvovik.mediation.bidding

import org.json.JSONObject

/**
 * An OpenRTB bid response: the first bid of the first seat, its price and markup, and the notice
 * URLs it carries.
 */
class BidResponse(val json: JSONObject?) {

    /**
     * Only the first bid of the first seat is read; missing arrays leave this null, so price is 0
     * and markup is null.
     */
    private val bid: JSONObject? = json?.optJSONArray("seatbid")?.optJSONObject(0)
        ?.optJSONArray("bid")?.optJSONObject(0)

    val auctionId: String get() = json?.optString("id").orEmpty()

    val price: Double get() = bid?.optDouble("price", 0.0) ?: 0.0

    /**
     * An empty adm counts as no markup.
     */
    val adMarkup: String? get() = bid?.optString("adm")?.ifEmpty { null }

    /**
     * The bid's notice URL under this key (burl, nurl or lurl) with the OpenRTB macros filled:
     * the auction id, the clearing price and the loss reason.
     */
    fun buildNoticeUrl(key: String, auctionId: String, price: Double, lossCode: Int): String? {
        val url = bid?.optString(key)?.ifEmpty { null } ?: return null
        // Macros the URL lacks leave it unchanged. The price is written with Double.toString, so
        // 2.0 gives "2.0".
        return url.replace("\${AUCTION_ID}", auctionId)
            .replace("\${AUCTION_PRICE}", price.toString())
            .replace("\${AUCTION_LOSS}", lossCode.toString())
    }
}
