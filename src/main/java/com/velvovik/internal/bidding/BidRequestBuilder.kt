package com.velvovik.internal.bidding

import ads.AdSize
import android.content.Context
import com.velvovik.internal.services.SdkServices
import com.velvovik.mediation.bidding.BidRequest
import com.velvovik.mediation.bidding.BiddingAd
import org.json.JSONStringer
import java.util.Locale
import java.util.UUID

/**
 * The bid request of a round, sent to one bidder at a time: the floor it must beat and a new
 * request id per bidder. The bidder writes its OpenRTB request with the writers below; those
 * that begin an object leave it open for the bidder to add to and close.
 */
class BidRequestBuilder(val context: Context) : BidRequest {

    /**
     * Set before each bidder is prepared, and written as the impression's bidfloor in USD.
     */
    var floor = 0.0

    var requestId: String? = null
        private set

    private var bid: BiddingAd? = null

    /**
     * The bidder now awaits its answer.
     */
    fun prepare(bid: BiddingAd) {
        this.bid = bid
        // A new id for each bidder, so no two requests of a round share one.
        requestId = UUID.randomUUID().toString()
        // Status 2 is the awaiting state that isActive checks.
        bid.statusCode = 2
    }

    /**
     * True while the bidder it was prepared for still awaits its answer.
     */
    fun isActive(): Boolean = bid?.statusCode == 2

    /**
     * Opens the request object with its id and, when given, the auction type.
     */
    fun beginRequest(auctionType: Int): JSONStringer {
        val root = JSONStringer().`object`().key("id").value(requestId)
        // at is left out when the auction type is 0 or less.
        if (auctionType > 0) root.key("at").value(auctionType.toLong())
        return root
    }

    /**
     * Opens the one impression: its id, the placement, the floor and the network's SDK.
     */
    fun writeImpression(tagId: String, network: String, version: String, root: JSONStringer) {
        // The imp array and its object stay open until closeImpression.
        root.key("imp").array().`object`()
            .key("id").value(bid?.impressionId)
            .key("tagid").value(tagId)
            .key("bidfloor").value(floor)
            .key("bidfloorcur").value("USD")
            .key("displaymanager").value(network)
            .key("displaymanagerver").value(version)
    }

    fun closeImpression(root: JSONStringer) {
        // Closes the impression object and then the array, the reverse of the order
        // writeImpression opened them.
        root.endObject().endArray()
    }

    fun writeBannerSize(size: AdSize?, target: JSONStringer) {
        // A null size falls back to AdSize.DEFAULT.
        val banner = size ?: AdSize.DEFAULT
        target.key("w").value(banner.width.toLong()).key("h").value(banner.height.toLong())
    }

    /**
     * A full-screen ad's size: the screen's, in dp.
     */
    fun writeVideoSize(target: JSONStringer) {
        val metrics = context.resources.displayMetrics
        // Pixels are divided by density and truncated: 1080 px at density 2.75 gives 392.
        target.key("w").value((metrics.widthPixels / metrics.density).toLong())
            .key("h").value((metrics.heightPixels / metrics.density).toLong())
    }

    /**
     * Opens the app object: the network's app id, the package and the seller.
     */
    fun writeAppInfo(appId: String, sellerId: String?, root: JSONStringer) {
        // The app object is left open; the publisher object is closed here when it is written.
        root.key("app").`object`().key("id").value(appId).key("bundle").value(context.packageName)
        // A null or empty seller id leaves the publisher out.
        if (!sellerId.isNullOrEmpty()) root.key("publisher").`object`().key("id").value(sellerId).endObject()
    }

    /**
     * Opens the device object: user agent, addresses, screen and language.
     */
    fun writeContext(root: JSONStringer) {
        val client = SdkServices.clientInfo
        root.key("device").`object`()
            .key("ua").value(client.userAgent)
            .key("ip").value(client.ip)
            .key("ipv6").value(client.ipv6)
            .key("os").value("android")
            .key("language").value(Locale.getDefault().language)
        // The screen size goes into the device object as w and h, and the object stays open.
        writeVideoSize(root)
    }

    /**
     * Opens the user object with one value, such as the bidder's token.
     */
    fun beginUser(root: JSONStringer, value: Pair<String, String?>) {
        // The user object stays open for more keys.
        root.key("user").`object`().key(value.first).value(value.second)
    }
}
