package adapters

import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult

/** Where a placement's fill came from. */
object PlacementResult {
    sealed class FillType {
        object Tmn : FillType()
        object Regular : FillType()
        /**
         * Skipped carries the code of why the placement was skipped.
         */
        class Skipped(val reason: Int) : FillType()
    }
}

/** The outcome of a placement request: its fill (if any), where it came from and the exchange's part in it. */
class PlacementResultImpl(
    val placement: Placement,
    val adUnit: AdUnitConfig,
    val mediationRequest: MediationRequest,
    val startTime: Long,
    val endTime: Long,
    val auditResult: WaterfallAuditResult,
    val fallbackResult: FallbackResult,
    val exchangeFallback: MediationAdapter,
    val networkResult: NetworkResult? = null,
    val fillType: PlacementResult.FillType? = null,
    val exchangeResultSource: PlacementResult.FillType? = null,
)

/** Why a placement request got no fill. */
sealed class PlacementException(message: String, val errorType: Int) : Exception(message) {
    class Timeout(message: String) : PlacementException(message, 1)
    class Unknown(message: String) : PlacementException(message, 0)

    companion object {
        /**
         * A PlacementException passes through unchanged; any other error, or null, becomes Unknown
         * with that error's message, or "Unknown error" when there is none. Timeout has errorType
         * 1 and Unknown 0.
         */
        @JvmStatic
        fun from(error: Throwable?): PlacementException =
            error as? PlacementException ?: Unknown(error?.message ?: "Unknown error")
    }
}
