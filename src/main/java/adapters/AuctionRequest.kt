package adapters

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.Placement
import java.util.concurrent.ConcurrentHashMap

/** Something that logs for an ad source: a placement's ad type and name. */
interface AdSourceHandler {
    val adSource: Placement
}

/** One exchange auction request of a placement's ad unit; [future] settles with its outcome. */
class AuctionRequest(
    val placement: Placement,
    val adUnit: AdUnitConfig,
    val mediationRequest: MediationRequest,
    val analyticsTracker: AnalyticsTracker,
    val fallback: Boolean,
    val programmaticContext: Any?,
    val startTime: Long = System.currentTimeMillis(),
) : AdSourceHandler {
    /**
     * The ad source is the placement itself.
     */
    override val adSource: Placement get() = placement
    /**
     * Typed Any? so it can settle with whatever outcome kind arises.
     */
    val future: SettableFuture<Any?> = SettableFuture.create()
    val logger = PrefixedLogger("AuctionRequest", this, LogMessageFormatter(this))

    /**
     * The statuses map is shared by every request and taken from any thread.
     */
    companion object {
        /** The last auction status of each placement. */
        @JvmField
        val statuses = ConcurrentHashMap<Int, AuctionStatus>()

        @JvmStatic
        fun reportStatus(placementId: Int, status: AuctionStatus) {
            // Overwrites, keeping only the latest status for each placement id.
            statuses[placementId] = status
        }
    }
}

/** What the HTTP layer knows of the answer besides its body. */
class ResponseHandler(val statusCode: Int, val errorMessage: String?)

/** A programmatic network the auction may answer with. */
class ProgrammaticNetwork(val name: String)

class AuctionHttpResponse(val code: Int, val body: org.json.JSONObject, val headers: Map<String, String>)
