/*
 * Builds and posts a bid request for an AdColony placement, with keys following OpenRTB field
 * names such as instl, video and mimes. The one-argument requestBid checks that the client has an
 * IPv4 or IPv6 address and then asks the AdColony SDK to collect signals. The two-argument
 * requestBid, which DispatchRunnable opcode 0 calls with a BidRequest and a signal string, writes
 * the impression, a video or banner object, the app info and the context, then posts the JSON.
 * Once a bid is won, createAgent turns the stored markup into a banner or fullscreen agent
 * according to type.
 */
package com.velvovik.adapters.adcolony

import ads.AdSize
import com.adcolony.sdk.AdColony
import com.velvovik.internal.bidding.BidRequestBuilder
import com.velvovik.internal.services.SdkServices
import com.velvovik.mediation.AdInstance
import com.velvovik.internal.mediation.MediationInfo
import com.velvovik.mediation.bidding.BidRequest
import com.velvovik.mediation.bidding.BiddingAd
import org.json.JSONException

class AdColonyBidAgent(
    priceFloor: Int,
    request: MediationInfo,
    demandId: String?,
    val appId: String,
    val sspId: String?,
    val sellerId: String?,
    val adSize: AdSize?
) : BiddingAd(demandId, priceFloor, request) {

    override fun requestBid(builder: BidRequestBuilder) {
        val network = SdkServices.clientInfo
        // A request with no client IP at all is failed before any signals are collected, so
        // nothing is sent to the network.
        if (network.ip != null || network.ipv6 != null) {
            AdColony.collectSignals(AdColonySignalsCallback(this, builder))
        } else {
            onRequestFailed("Ip Address can not be empty")
        }
    }

    @Throws(JSONException::class)
    fun requestBid(builder: BidRequest, signals: String?) {
        // Null or empty signals fail the request, since adc_data would otherwise carry no SDK
        // data.
        if (signals.isNullOrEmpty()) {
            onRequestFailed("Collect signals failed")
            return
        }

        // The cast throws if some other BidRequest implementation is passed, and DispatchRunnable
        // opcode 0 reports that throw as a failed request.
        val json = builder as BidRequestBuilder

        val root = json.beginRequest(2)
        json.writeImpression(placementId, "AdColony", AdColony.getSDKVersion(), root)
        root.key("ext").`object`().run {
            key("adc_data").value(signals)
            key("adc_zone_id").value(placementId)
            key("adc_app_id").value(appId)
            endObject()
        }

        // With no adSize the request is for fullscreen video. instl is 1 only for type 2, so type
        // 4 sends instl 0 but still gets a video object.
        if (adSize == null) {
            root.key("instl").value(if (type == 2) 1L else 0L)
            root.key("video").`object`().run {
                json.writeVideoSize(this)
                key("mimes").array().run {
                    value("video/mp4")
                    endArray()
                }
                key("skip").value(1L)
                androidx.activity.b_2.writeKeyValue(this, "skipmin", 6L, "skipafter").value(5L)
                androidx.activity.b_2.writeKeyValue(this, "minduration", 0L, "maxduration").value(60L)
                key("linearity").value(1L)
                endObject()
            }
        } else {
            root.key("banner").`object`().run {
                json.writeBannerSize(adSize, this)
                key("mimes").array().run {
                    value("text/html")
                    value("text/javascript")
                    value("image/gif")
                    value("image/png")
                    value("image/jpeg")
                    endArray()
                }
                endObject()
            }
        }

        json.closeImpression(root)

        json.writeAppInfo(appId, sellerId, root)

        // The endObject calls here and below must balance the objects opened by beginRequest and
        // the builder helpers. The value returned by the last one becomes the posted string.
        root.endObject()
        json.writeContext(root)
        root.endObject()
        val jsonStr = root.endObject().toString()
        // sspId is placed into the URL as it stands, so a null sspId sends the literal text null.
        postBidRequest("https://rtb.adcolony.com/bid_request?ssp_id=$sspId", jsonStr)
    }

    override fun getAdMarkup(): String {
        // Missing markup becomes an empty string, so the agents built below always receive a
        // non-null value.
        return super.getAdMarkup() ?: ""
    }

    override fun createAgent(): AdInstance {
        // Type 1 builds a banner agent. Types 2 and 4 build fullscreen agents that differ only in
        // the boolean flag. Any other type throws NotImplementedError.
        return when (type) {
            1 -> AdColonyBannerAgent(placementId, getAdMarkup())
            2 -> AdColonyFullscreenAgent(placementId, false, getAdMarkup())
            4 -> AdColonyFullscreenAgent(placementId, true, getAdMarkup())
            else -> throw NotImplementedError()
        }
    }
}
