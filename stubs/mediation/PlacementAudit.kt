// Stand-in for the FairBid core's internals under their renamed names (com.fyber.fairbid), which are not used here: only the called members.
package mediation

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult

/** The exchange auction's request: its url and the fallback it ran in. */
class AuctionResult(val url: String, val fallbackMode: FallbackMode) {
    enum class FallbackMode { NONE, EXCHANGE, MEDIATION }

    companion object {
        /** No auction ran. */
        @JvmField
        val EMPTY = AuctionResult("", FallbackMode.NONE)
    }
}

/** An auction's answer, with when its request started and ended. */
open class AuctionResponse(val startTime: Long, val endTime: Long)

/** An answer of the DTX exchange, holding its ad's payload. */
class DtxAuctionResponse(startTime: Long, endTime: Long, val payload: String) : AuctionResponse(startTime, endTime)

/** One auction attempt and how it ended. */
class AuctionAttempt(private val auctionResponse: AuctionResponse?) {
    enum class Outcome { FILL, NO_FILL }

    fun getAuctionResponse(): AuctionResponse? = auctionResponse
}

/** The DTX adapter: the ads its payloads load, and the outcome it reports. */
class DtxAdapter {
    val payloadRegistry = PayloadRegistry()
    var outcome: AuctionAttempt.Outcome? = null
        private set

    fun reportOutcome(outcome: AuctionAttempt.Outcome) {
        this.outcome = outcome
    }

    class PayloadRegistry {
        val loads = HashMap<String, PendingAd>()

        fun lookup(payload: String): PendingAd? = loads[payload]
    }

    /** A payload's ad being loaded, and who waits for it. */
    class PendingAd {
        val listeners = mutableListOf<SettableFuture.Listener<Any?>>()

        fun addListener(listener: SettableFuture.Listener<Any?>) {
            listeners += listener
        }
    }

    /** Told of a payload's ad load. */
    class AdListener(val adapter: DtxAdapter) : SettableFuture.Listener<Any?> {
        override fun onComplete(result: Any?, error: Throwable?) {}
    }
}

/** What one placement request did: its waterfall, auctions, winner and times. */
class PlacementRequestResult(
    private val placement: Placement,
    private val mediationRequest: MediationRequest,
    private val requestStartTime: Long,
    private val requestEndTime: Long,
    private val auctionResult: AuctionResult = AuctionResult.EMPTY,
    private val winner: NetworkResult? = null,
    private val winnerSource: AuctionResult.FallbackMode? = null,
    private val waterfallAuditResult: WaterfallAuditResult? = null,
    private val auctionResponse: AuctionResponse? = null,
    private val fallbackAttempt: AuctionAttempt? = null,
) {
    fun getPlacement() = placement
    fun getMediationRequest() = mediationRequest
    fun getRequestStartTime() = requestStartTime
    fun getRequestEndTime() = requestEndTime
    fun getAuctionResult() = auctionResult
    fun getWinner() = winner
    fun getWinnerSource() = winnerSource
    fun getWaterfallAuditResult() = waterfallAuditResult
    fun getAuctionResponse() = auctionResponse
    fun getFallbackAttempt() = fallbackAttempt
}

/** Lays out an audit report as a tree of lines, each level one tab further in. */
object AuditFormatter {
    class Node(val text: String, val children: List<Node>) {
        fun render(): String = lines("").joinToString("\n")

        private fun lines(indent: String): List<String> = listOf(indent + text) + children.flatMap { it.lines("$indent\t") }
    }

    fun timings(start: Long, end: Long, title: String) =
        Node(title, listOf(Node("Start - $start", emptyList()), Node("End - $end", emptyList()), Node("Duration - ${end - start} ms", emptyList())))

    fun describeWinner(winner: NetworkResult) =
        Node("${winner.networkModel.name} (instance: ${winner.networkModel.instanceId}) - price ${winner.pricingValue}", emptyList())

    fun describeRequest(request: MediationRequest) =
        Node("Mediation request (id: ${request.requestId})", listOf(Node("Refresh - ${request.isRefresh}", emptyList())))

    fun section(header: String, body: String) = "$header\n$body"
}
