// Stand-in for the FairBid mediation core (com.fyber.fairbid.sdk.placements), which is not used here: a
// placement as configured, and the record of one waterfall run.
package com.fyber.fairbid.sdk.placements

import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.request.MediationRequest

class Placement(
    val id: Int,
    val name: String,
    val adType: Constants.AdType,
    private val defaultAdUnitId: Int = 0,
    private val exchangeFallback: Boolean = true,
    private val mediationFallback: Boolean = true,
) {
    /** The placement's default ad unit; [b] is its id. */
    class AdUnit(@JvmField val b: Int)

    fun getDefaultAdUnit(): AdUnit = AdUnit(defaultAdUnitId)
    fun canFallbackToExchange(): Boolean = exchangeFallback
    fun canFallbackToMediation(): Boolean = mediationFallback

    companion object {
        @JvmField
        val DUMMY_PLACEMENT = Placement(-1, "Dummy placement", Constants.AdType.UNKNOWN)
    }
}

/** One waterfall run of a placement: when it ran and the network result it ended with ([d]). */
class WaterfallAuditResult(
    val placement: Placement,
    val adUnit: Any,
    val request: MediationRequest,
    val startTime: Long,
    val endTime: Long,
) {
    @JvmField
    var d: NetworkResult? = null

    val networkResult: NetworkResult? get() = d

    /** When it started and ended, under the names the audit report reads. */
    val e: Long get() = startTime
    val f: Long get() = endTime
}
