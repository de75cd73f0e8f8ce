/*
 * Models the exchange auction's answer as a sealed class of four kinds, each giving its numeric
 * type() and its own validate() rule. The base members give neutral defaults (zero price, empty
 * pmn, empty ad id, empty tracking urls) that subclasses override where they carry that data, and
 * adPrice wraps pricingValue for fallback handling.
 */
package adapters

import org.json.JSONObject

/** The exchange auction's answer, by kind: 1 programmatic, 2 timed tracking (standard), 3 waterfall, 4 empty. */
sealed class AuctionResult(val eventReceivedAt: Long) : FallbackResult() {
    /**
     * Never null here: an Empty result gets a price of 0.0.
     */
    override val adPrice: AdPrice? get() = AdPrice(pricingValue)

    class Validation(val isValid: Boolean, val errorMessage: String)

    open val pricingValue: Double get() = 0.0
    open val pmn: JSONObject get() = JSONObject()
    open val adId: String get() = ""
    /**
     * Only Standard overrides this, so Programmatic and Waterfall return three empty urls here
     * even though they hold trackingUrls of their own.
     */
    open val timedTrackingUrls: TrackingUrls get() = TrackingUrls("", "", "")

    abstract fun type(): Int

    /**
     * Defaults to valid; every subclass here overrides it.
     */
    open fun validate(): Validation = Validation(true, "")

    class Standard(
        val trackingUrls: TrackingUrls,
        override val pricingValue: Double,
        val adType: Int,
        val headers: Map<String, String>,
        val isFeatureFlagControlled: Long?,
        eventReceivedAt: Long,
    ) : AuctionResult(eventReceivedAt) {
        override val timedTrackingUrls get() = trackingUrls
        override fun type() = 2
        // Valid only when the impression url is non-empty; the click and completion urls are not
        // checked.
        override fun validate() =
            if (trackingUrls.impression.isEmpty()) Validation(false, "The timed tracking answer has no impression url") else Validation(true, "")
    }

    class Programmatic(
        val trackingUrls: TrackingUrls,
        override val pmn: JSONObject,
        override val pricingValue: Double,
        val hasAd: Boolean,
        val auction: JSONObject?,
        val adType: Int,
        override val adId: String,
        val headers: Map<String, String>,
        val isFeatureFlagControlled: Long?,
        eventReceivedAt: Long,
    ) : AuctionResult(eventReceivedAt) {
        override fun type() = 1
        /**
         * Invalid when hasAd is false or adId is empty, so an empty adId fails even when hasAd is
         * true.
         */
        override fun validate() =
            if (!hasAd || adId.isEmpty()) Validation(false, "The programmatic answer has no ad markup") else Validation(true, "")
    }

    class Waterfall(
        val trackingUrls: TrackingUrls,
        val adDomain: String?,
        val creativeId: String?,
        val campaignId: String?,
        val adNetworkId: String?,
        override val pricingValue: Double,
        val hasAd: Boolean,
        val auction: JSONObject?,
        val adType: Int,
        override val adId: String,
        val headers: Map<String, String>,
        val isFeatureFlagControlled: Long?,
        eventReceivedAt: Long,
    ) : AuctionResult(eventReceivedAt) {
        override fun type() = 3
        /**
         * Only hasAd is checked, so an empty adId still passes.
         */
        override fun validate() =
            if (!hasAd) Validation(false, "The waterfall answer has no ad") else Validation(true, "")
    }

    class Empty(eventReceivedAt: Long) : AuctionResult(eventReceivedAt) {
        override fun type() = 4
        /**
         * An Empty result always fails validation.
         */
        override fun validate() = Validation(false, "The auction answer is of no known type")
    }
}

class TrackingUrls(val impression: String, val click: String, val completion: String)

enum class AuctionStatus { ERROR, NO_FILL, FILL, TIMEOUT }
