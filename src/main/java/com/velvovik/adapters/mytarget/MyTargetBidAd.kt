/*
 * Builds a JSON bid request for one ad slot, posts it to a fixed bid endpoint, and then reads
 * price, bid id and win notice from the stored reply. requestBid picks one of three impression
 * bodies from the type flags and banner size: a native request with its asset list nested as a
 * JSON string, a video object (with an interstitial banner for type 2), or a plain banner. After
 * the reply arrives, cpm and getBidId read the stored response, onBidNotice records the win URL,
 * and createAgent picks the ad class from the same type flags.
 */
package com.velvovik.adapters.mytarget

import com.velvovik.internal.bidding.BidRequestBuilder
import com.velvovik.internal.services.SdkServices
import com.velvovik.internal.mediation.MediationInfo
import com.velvovik.mediation.AdInstance
import com.velvovik.mediation.bidding.BidNotice
import com.velvovik.mediation.bidding.BiddingAd
import com.my.target.common.MyTargetManager
import org.json.JSONStringer
import ads.AdSize

/**
 * The section id, as text, is the first argument to the base class, and type is the set of flag
 * bits that steers both the request body and the ad class chosen later.
 */
internal class MyTargetBidAd(
    type: Int,
    data: MediationInfo,
    val sectionId: Int,
    val bannerSize: AdSize?,
    val appId: String,
    val publisherId: Int
) : BiddingAd(sectionId.toString(), type, data) {

    /**
     * Reset to null at the start of every bid request and filled only when a notice reports a win,
     * so it never carries over from an earlier auction.
     */
    var winNoticeUrl: String? = null
    /**
     * Bit 8 of the type flags marks a native ad, so a type of 9 gives true and a type of 1
     * gives false.
     */
    val isRewardedVideo = (type and 8) == 8

    override fun requestBid(request: BidRequestBuilder) {
        // With neither an IPv4 nor an IPv6 address known, the request fails at once and nothing is
        // posted.
        if (SdkServices.clientInfo.ip == null && SdkServices.clientInfo.ipv6 == null) {
            onRequestFailed("Ip Address can not be null")
            return
        }
        // The token is read before the body is built and is sent near the end as buyeruid in the
        // user object.
        val bidderToken = MyTargetManager.getBidderToken(request.context)
        winNoticeUrl = null
        // The body stays open to the end; every object opened below must be closed in the same
        // nesting order, since JSONStringer throws on unbalanced calls.
        val body = request.beginRequest(0)
        request.writeImpression(placementId, "myTarget", "5.17.0", body)
        // Null means no banner size was given, which leads to the native or video branch.
        val bannerHeight = bannerSize?.height
        // The native branch runs for a type with bit 8, whether or not a banner size is set.
        if (isRewardedVideo || type == 8) {
            // NATIVE
            val nativeBody = body.key("native").`object`()
            // The video asset is requested only when the banner height allows it
            val supportAPI6 = bannerHeight == null || bannerHeight > 180
            // The native request is written to its own JSONStringer and stored as a string value
            // under "request", not as a nested object.
            nativeBody.key("request").value(JSONStringer().run {
                `object`()
                key("native").`object`().apply {
                    key("ver").value("1.2")
                    key("context").value(2)
                    key("contextsubtype").value(20)
                    key("plcmttype").value(11)
                    key("plcmtcnt").value(1)
                    key("aurlsupport").value(0)
                    key("privacy").value(1)
                    // Two trackers are sent: event 1 with methods 1 and 2, and event 2 with method
                    // 1 only.
                    key("eventtrackers").array().run {
                        `object`().key("event").value(1).key("methods").array()
                            .value(1).value(2).endArray().endObject()
                        `object`().key("event").value(2).key("methods").array()
                            .value(1).endArray().endObject()
                        endArray()
                    }
                    // Every asset has required set to 0, so the bidder may leave any of them out;
                    // ids 1 to 10 are always sent and id 11 only when video is allowed.
                    key("assets").array().apply {
                        `object`().apply {
                            // The endObject inside apply closes the title object, and the
                            // endObject after the apply block closes the asset itself.
                            key("id").value(1)
                                .key("required").value(0)
                                .key("title").`object`()
                                .key("len").value(140)
                            endObject()
                        }.endObject()

                        `object`().run {
                            key("id").value(2)
                            key("required").value(0)
                            key("img").`object`().run {
                                key("type").value(1)
                                key("hmin").value(50)
                                key("wmin").value(50)
                                endObject()
                            }
                            endObject()
                        }

                        `object`().run {
                            key("id").value(3)
                            key("required").value(0)
                            key("img").`object`().run {
                                key("type").value(3)
                                key("hmin").value(627)
                                key("wmin").value(1115)
                                endObject()
                            }
                            endObject()
                        }

                        `object`().run {
                            key("id").value(4)
                            key("required").value(0)
                            key("data").`object`().run {
                                key("type").value(1)
                                key("len").value(25)
                                endObject()
                            }
                            endObject()
                        }

                        `object`().run {
                            key("id").value(5)
                            key("required").value(0)
                            key("data").`object`().run {
                                key("type").value(2)
                                key("len").value(140)
                                endObject()
                            }
                            endObject()
                        }

                        `object`().run {
                            key("id").value(6)
                            key("required").value(0)
                            key("data").`object`().run {
                                key("type").value(3)
                                endObject()
                            }
                            endObject()
                        }

                        `object`().run {
                            key("id").value(7)
                            key("required").value(0)
                            key("data").`object`().run {
                                key("type").value(4)
                                endObject()
                            }
                            endObject()
                        }

                        `object`().run {
                            key("id").value(8)
                            key("required").value(0)
                            key("data").`object`().run {
                                key("type").value(6)
                                endObject()
                            }
                            endObject()
                        }

                        `object`().run {
                            key("id").value(9)
                            key("required").value(0)
                            key("data").`object`().run {
                                key("type").value(11)
                                key("len").value(25)
                                endObject()
                            }
                            endObject()
                        }

                        `object`().run {
                            key("id").value(10)
                            key("required").value(0)
                            key("data").`object`().run {
                                key("type").value(12)
                                key("len").value(25)
                                endObject()
                            }
                            endObject()
                        }

                        // For a banner height of 250 the video asset is added, for 90 it is left
                        // out, and with no banner size it is added.
                        if (supportAPI6) {
                            `object`().run {
                                key("id").value(11)
                                key("required").value(0)
                                key("video").`object`().run {
                                    key("mimes").array().value("video/mp4").endArray()
                                    key("minduration").value(5)
                                    key("maxduration").value(60)
                                    key("protocols").array().run {
                                        value(2)
                                        value(3)
                                        value(5)
                                        value(6)
                                        endArray()
                                    }
                                    endObject()
                                }
                                endObject()
                            }
                        }

                        endArray()
                    }
                    endObject()
                }
                endObject()
            }.toString())
                .key("ver")
                .value("1.2")
            // This closes the native object after its "request" string and "ver" fields are
            // written.
            nativeBody.endObject()
        } else if (bannerHeight == null) {
            // VIDEO
            if (type == 2) {
                // Type 2 adds a banner at pos 7 next to the video and marks the impression as
                // interstitial with instl set to 1.
                val banner = body.key("banner").`object`()
                banner.key("pos").value(7)
                request.writeVideoSize(banner)
                banner.endObject()
                body.key("instl").value(1)
            }
            // This branch runs for every type without bit 8 and without a banner size, so types 1
            // and 4 also get a video object here.
            val videoBody = body.key("video").`object`()
            request.writeVideoSize(videoBody)
            // Skip is 0 only for type 4, so that type asks for a video the user cannot skip; every
            // other type here sends 1.
            videoBody.key("mimes").array().value("video/mp4").endArray()
                .key("minduration").value(5)
                .key("maxduration").value(60)
                .key("companiontype").value(1)
                .key("protocols").array().value(3).value(4).endArray()
                .key("skip").value(if (type == 4) 0 else 1)
                .key("pos").value(7)
            // Exactly one companion ad is requested, and its id is the impression id.
            videoBody.key("companionad").array().`object`().apply {
                key("id").value(impressionId).key("btype").array().value(4).endArray()
                key("pos").value(4)
                endObject()
            }.endArray()
            videoBody.endObject()
        } else {
            // BANNER
            val banner = body.key("banner").`object`()
            // The banner branch is reached only when a banner size is set and the type has no bit
            // 8.
            request.writeBannerSize(bannerSize, banner)
            banner.endObject()
        }
        // After the impression come the app info, the user object with the bidder token, and ext;
        // each endObject at this level must match what the helpers open, or toString yields broken
        // JSON.
        request.closeImpression(body)
        request.writeAppInfo(appId, "", body)
        body.endObject()
        request.beginUser(body, Pair("buyeruid", bidderToken))
        body.endObject()
        // The publisher id goes into the top-level ext object as pid.
        body.key("ext").`object`().key("pid").value(publisherId).endObject()

        // This final endObject closes the root object, and its text is the POST body.
        val postBody = body.endObject().toString()
        postBidRequest("https://ad.mail.ru/api/bid", postBody)
    }

    override var cpm: Double
        set(value) {
            // The setter only passes the value to the base class; all price logic is in the
            // getter.
            super.cpm = value
        }
        get() {
        val bidResponse = bidResponse
        // A demo response whose stored price is 0.0 reports 9.9, a demo price of 1.5 stays 1.5,
        // and a non-demo price of 0.0 stays 0.0.
        if (bidResponse != null && isDemo && super.cpm == 0.0) {
            // Demo bids without a price get a fixed one
            return 9.9
        }
        return super.cpm
    }

    override fun getBidId(): String? {
        // Gives null when there is no response or it has no JSON; org.json optString returns an
        // empty string when the id key is missing.
        return bidResponse?.run { json?.optString("id") }
    }

    /**
     * Type 1 gives a banner ad, 2 a video ad and 4 a rewarded video ad, as the request was written
     * for them; a type with bit 8 gives a native ad. Any other type throws.
     */
    override fun createAgent(): AdInstance {
        val sectionId = sectionId
        // The else arm tests bit 8, so a type of 12 gives a native ad, while a type of 6 or 3
        // throws.
        return when (type) {
            1 -> BannerBidAd(sectionId, this)
            2 -> VideoBidAd(sectionId, this)
            4 -> RewardedVideoBidAd(sectionId, this)
            else -> if (isRewardedVideo) NativeBidAd(sectionId, this) else throw NotImplementedError()
        }
    }

    override fun onBidNotice(notice: BidNotice) {
        if (notice.isWinner()) {
            // Only a winning notice sets the URL, built from the burl key with the auction id and
            // the notice price; with no stored response it becomes null.
            winNoticeUrl = bidResponse?.run { buildNoticeUrl("burl", auctionId, notice.price, 0) }
        }
        // The base handler runs for winning and losing notices alike, after any win URL is stored.
        super.onBidNotice(notice)
    }
}
