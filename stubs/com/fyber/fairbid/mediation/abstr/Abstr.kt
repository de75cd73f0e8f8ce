// Stand-in for the FairBid mediation core (com.fyber.fairbid.mediation.abstr), which is not used here:
// what a network adapter is, what a cached ad is and what a fetch gives.
package com.fyber.fairbid.mediation.abstr

import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.FetchFailure

/** A loaded ad that can be shown once. */
interface CachedAd {
    fun isAvailable(): Boolean
    fun show(): AdDisplay
}

class DisplayableFetchResult private constructor(val fetchFailure: FetchFailure?, val cachedAd: Any?) {
    constructor(fetchFailure: FetchFailure) : this(fetchFailure, null)
    constructor(cachedAd: Any) : this(null, cachedAd)

    val isSuccess: Boolean get() = cachedAd != null
}

enum class FetchConstraintsWhileOnScreen { INSTANCE, BANNER_INSTANCE, ADTYPE, ALL, NONE }

class AdapterException(val reason: Reason) : Exception(reason.description) {
    class Reason(val description: String)
}

/** A network's adapter as the core knows it. */
open class NetworkAdapter(
    val canonicalName: String,
    val marketingName: String,
    val marketingVersion: String?,
    val isOnBoard: Boolean,
) {
    /** Whether the ad transparency step runs for this ad type; off here. */
    open fun isAdTransparencyEnabledFor(adType: com.fyber.fairbid.internal.Constants.AdType): Boolean = false

    companion object {
        /** The adapter's start result (the core's own lambda body). */
        @JvmStatic fun c(adapter: NetworkAdapter?, started: Boolean?): Any? = started
        /** A banner's show ended: a banner that was not shown is destroyed. */
        @JvmStatic
        fun k(adapter: NetworkAdapter?, placementShow: adapters.PlacementShow?, banner: com.fyber.fairbid.common.banner.BannerWrapper?,
              shown: Boolean?, error: Throwable?) {
            if (shown != true) banner?.destroyBanner(true)
        }

        /** The adapter's start ended: a fetch waiting on it fails unless it started. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun i(adapter: NetworkAdapter?, options: com.fyber.fairbid.common.lifecycle.FetchOptions?, future: com.fyber.fairbid.common.concurrency.SettableFuture<*>?,
              started: Boolean?, error: Throwable?) {
            if (started != true) (future as com.fyber.fairbid.common.concurrency.SettableFuture<Any?>?)?.setException(error ?: AdapterException(AdapterException.Reason("${adapter?.canonicalName} did not start")))
        }
    }
}
