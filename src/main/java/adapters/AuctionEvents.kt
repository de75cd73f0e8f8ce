/*
 * Holds the outcomes of an auction request: a sealed hierarchy of failures, event classes for a no
 * fill, a programmatic answer and a result answer with their start and receive times, and a timed
 * event that exposes how long its tracking ran.
 */
package adapters

import com.fyber.fairbid.sdk.ads.PMNAd
import org.json.JSONObject
import java.util.concurrent.TimeoutException

/** How an auction request failed. */
sealed class AuctionFailure(message: String, cause: Throwable? = null) : Exception(message, cause) {
    class Validation(message: String) : AuctionFailure(message)
    class ParseError : AuctionFailure("The auction answer could not be parsed")
    class Generic(message: String) : AuctionFailure(message)
    class Empty(message: String) : AuctionFailure(message)
    /**
     * The TimeoutException is kept as the cause, so its stack trace stays reachable.
     */
    class Timeout(cause: TimeoutException) : AuctionFailure("The auction request timed out", cause)

    companion object {
        /**
         * Passes an AuctionFailure through unchanged; any other throwable becomes Generic, with
         * its message or, when that is null, its toString.
         */
        @JvmStatic
        fun from(error: Throwable): AuctionFailure = error as? AuctionFailure ?: Generic(error.message ?: error.toString())
    }
}

/** The auction answered with no fill (204). */
class NoFillEvent(val startTime: Long, val eventReceivedAt: Long)

class ProgrammaticEvent(val ad: PMNAd, val programmaticContext: Any?, val startTime: Long, val eventReceivedAt: Long, val auctionResult: AuctionResult)

class RawAuctionResponse(val body: JSONObject, val headers: Map<String, String>, val pricingValue: Double)

class ResultEvent(val result: RawAuctionResponse, val startTime: Long, val eventReceivedAt: Long, val auctionResult: AuctionResult)

/** How long a tracked event has run. */
class TrackingCallback(val startedAt: Long, val endedAt: Long) {
    /**
     * A plain difference: started 2000 and ended 2750 give 750, and an endedAt before startedAt
     * gives a negative value.
     */
    fun duration(): Long = endedAt - startedAt
}

/** An event that lives from its creation to its expiration. */
abstract class TimedEvent(val creationTimestamp: Long, val expirationTimestamp: Long, private val trackingCallback: TrackingCallback) {
    /**
     * Open so subclasses can supply another callback; by default it returns the one given at
     * construction.
     */
    open fun getTrackingCallback(): TrackingCallback = trackingCallback
}
