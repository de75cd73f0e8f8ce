/*
 * Feeds fabricated HTTP answers directly into AuctionResponseCallback and checks how each one
 * settles a fresh AuctionRequest's future. The status code, the X-IA-Ad-Type header and the JSON
 * body choose the outcome. A 204 becomes a NoFillEvent. A 200 with type 11, 4 or 14 becomes a
 * programmatic, waterfall or timed-tracking event. A malformed body or a timeout fails the future
 * with a typed AuctionFailure. The side effects checked are the status for placement 7 in
 * AuctionRequest.statuses and the last analytics event sent.
 */
package adapters

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.Placement
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeoutException

/** Job 3: the exchange auction's HTTP answer settles the auction request as the core hands it over. */
@RunWith(RobolectricTestRunner::class)
class AuctionResponseTest {
    /**
     * One tracker is shared by every answer in a test, so sent.last() shows the event from the
     * most recent answer.
     */
    private val tracker = AnalyticsTracker(AnalyticsEventFactory(), EventSender(), SessionConfig("session", 0))

    private fun request() = AuctionRequest(
        Placement(7, "Rewarded", Constants.AdType.REWARDED), AdUnitConfig(70, ConfigNode(null, null)),
        MediationRequest(Constants.AdType.REWARDED, 7), tracker, false, null)

    /**
     * With code 0 no response object is built, so the callback receives null plus the given error.
     * A null type leaves the header map empty.
     */
    private fun answer(code: Int, type: Int?, body: String, error: Throwable? = null): AuctionRequest {
        val request = request()
        val response = if (code == 0) null else AuctionHttpResponse(code, JSONObject(body), type?.let { mapOf("X-IA-Ad-Type" to "$it") } ?: emptyMap())
        // The 5 passed here reappears as the auction_request_timeout parameter of the timeout
        // event checked below.
        AuctionResponseCallback(request, ResponseHandler(code, null), emptyList(), 5).onComplete(response, error)
        return request
    }

    /**
     * Unwraps the ExecutionException thrown by get() and returns the failure that the callback
     * set. A future that succeeds fails the test instead.
     */
    private fun failure(request: AuctionRequest): Throwable =
        try { request.future.get(); throw AssertionError("no failure") } catch (e: ExecutionException) { e.cause!! }

    @Test
    fun answersParseIntoTheirResults() {
        assertTrue(answer(204, null, "{}").future.get() is NoFillEvent)
        assertEquals(AuctionStatus.NO_FILL, AuctionRequest.statuses[7])
        assertEquals(AnalyticsTracker.NO_FILL, tracker.eventSender.sent.last().id)

        val programmatic = answer(200, 11, """{"ad":{"markup":"<ad/>"},"pmn":{"network":"exchange"},"auction":{"pricing_value":2.5}}""")
            .future.get() as ProgrammaticEvent
        assertEquals("exchange", programmatic.ad.networkName)
        assertEquals(2.5, programmatic.ad.price, 0.0)
        assertEquals(AuctionStatus.FILL, AuctionRequest.statuses[7])

        val waterfall = answer(200, 4, """{"ad":{"markup":"<ad/>"},"auction":{"pricing_value":1.0}}""").future.get() as ResultEvent
        assertEquals(1.0, waterfall.result.pricingValue, 0.0)

        val timed = answer(200, 14, """{"impression":"https://i","click":"https://c","completion":"https://d"}""").future.get() as TimedTrackingEvent
        assertEquals("https://i", timed.trackingUrls.impression)
    }

    @Test
    fun aBadBodyOrATimeoutFailsWithItsReason() {
        // Type 11 with an empty pmn object fails to parse. A missing ad, or the unknown type 99,
        // fails validation instead.
        assertTrue(failure(answer(200, 11, """{"ad":{"markup":"<ad/>"},"pmn":{}}""")) is AuctionFailure.ParseError)
        assertTrue(failure(answer(200, 11, """{"pmn":{"network":"exchange"}}""")) is AuctionFailure.Validation)
        assertTrue(failure(answer(200, 99, """{"ad":{}}""")) is AuctionFailure.Validation)
        // A TimeoutException wrapped in an ExecutionException maps to AuctionFailure.Timeout and
        // marks placement 7 as TIMEOUT.
        val timeout = answer(0, null, "{}", SettableFutureTimeout())
        assertTrue(failure(timeout) is AuctionFailure.Timeout)
        assertEquals(AuctionStatus.TIMEOUT, AuctionRequest.statuses[7])
        assertEquals(5, tracker.eventSender.sent.last().params["auction_request_timeout"])
    }

    /** A request future's timeout, as the HTTP layer reports it. */
    private class SettableFutureTimeout : ExecutionException(TimeoutException("no answer in 5 s"))
}

