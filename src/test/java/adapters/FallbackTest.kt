/*
 * Runs an ExchangeFallback auction against a stub exchange, then asks
 * PlacementRequest.selectResult to choose between that exchange result and a fabricated waterfall
 * audit. config() builds a MediationConfig whose exchange at once returns one fixed response with
 * ad type 4. fallback() and builder() wire the other dependencies around that config. Because the
 * fallback's state is awaited by polling, tests wait for FILL or NOT_LOADED before choosing. The
 * second test also drives FallbackResultListener to check that a failed placement fetch settles
 * the request future with the waterfall's fill.
 */
package adapters

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.TrackingIDsUtils
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.adapter.AdapterPool
import com.fyber.fairbid.mediation.config.MediationConfig
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult
import com.fyber.fairbid.sdk.session.UserSessionTracker
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

/** Job 4: the exchange fallback, and the choice between the waterfall's and the exchange's result. */
@RunWith(RobolectricTestRunner::class)
class FallbackTest {
    private val placement = Placement(3, "Interstitial", Constants.AdType.INTERSTITIAL)
    /**
     * The ad unit's settings carry an auction_request_timeout of 2. The config, the fallback and
     * the fabricated audits all share this ad unit.
     */
    private val adUnit = AdUnitConfig(30, ConfigNode(JSONObject("""{"auction_request_timeout":2}"""), null))
    private val request = MediationRequest(Constants.AdType.INTERSTITIAL, 3)
    private val tracker = AnalyticsTracker(AnalyticsEventFactory(), EventSender(), SessionConfig("s", 0))
    /**
     * A real one-thread scheduler, so results are awaited by polling rather than read at once.
     */
    private val executor = ScheduledThreadPoolExecutor(1)

    /** An exchange that answers every auction with the given status and body. */
    private fun config(code: Int, body: String) = MediationConfig(
        MediationConfig.ExchangeData { _, _ ->
            SettableFuture.create<AuctionHttpResponse>().apply { set(AuctionHttpResponse(code, JSONObject(body), mapOf("X-IA-Ad-Type" to "4"))) }
        }, ConfigNode(null, null), mapOf(3 to adUnit))

    /**
     * Each call builds fresh instances of most dependencies. The placement, ad unit, request,
     * tracker and executor come from this test's fields.
     */
    private fun fallback(config: MediationConfig) = ExchangeFallback(
        placement, adUnit, config, request, Utils.ClockHelper(), tracker, AdapterPool(), executor, IdUtils(), TrackingIDsUtils(),
        PrivacyStore(), ScreenUtils(FairBidCore.app), UserSessionTracker(), FetchResult.Factory(), ExpirationTracker())

    /**
     * Arguments are positional and must follow PlacementRequest's constructor order. The last one
     * is the exchange adapter whose result selectResult may choose.
     */
    private fun builder(config: MediationConfig, exchange: MediationAdapter) = PlacementRequest(
        placement, RequestState(), config, request, Utils.a_2(), tracker, AdapterPool(), ImpressionsStore(), executor,
        AuctionClockStore(Utils.a_2()), IdUtils(), TrackingIDsUtils(), PrivacyStore(), ScreenUtils(FairBidCore.app),
        UserSessionTracker(), FetchResult.a_2(), exchange)

    /**
     * Assigns d one network result, either a success or an UNKNOWN fetch failure, at the given
     * price. The tests later compare d with the chosen result.
     */
    private fun waterfall(success: Boolean, price: Double) = WaterfallAuditResult(placement, adUnit, request, 0, 0).apply {
        val factory = FetchResult.Factory()
        d = NetworkResult(NetworkModel("AdMob", "w", Constants.AdType.INTERSTITIAL),
            if (success) factory.getSuccess() else factory.getFailure(com.fyber.fairbid.common.lifecycle.FetchFailure.UNKNOWN), price)
    }

    /**
     * Polls every 10 ms for up to 5 s. If the state is never reached, the final assertEquals fails
     * and reports the state actually reached.
     */
    private fun awaitState(fallback: ExchangeFallback, state: MediationAdapter.State) {
        val until = System.currentTimeMillis() + 5000
        while (fallback.state != state && System.currentTimeMillis() < until) Thread.sleep(10)
        assertEquals(state, fallback.state)
    }

    @Test
    fun theExchangeFallbackAuctionsLoadsAndIsChosenOverAMissingWaterfallFill() {
        val config = config(200, """{"ad":{"markup":"<ad/>"},"auction":{"pricing_value":1.5}}""")
        val exchange = fallback(config)
        exchange.startAuction()
        awaitState(exchange, MediationAdapter.State.FILL)
        assertEquals(1.5, exchange.getPrice()!!, 0.0)

        // With the order EXCHANGE then WATERFALL, a failed waterfall at 0.0 and an exchange filled
        // at 1.5, the exchange's successful result at 1.5 is chosen with reason ExchangeFallback.
        val chosen = builder(config, exchange).selectResult(listOf(AdSource.EXCHANGE, AdSource.WATERFALL), waterfall(false, 0.0), exchange, 150)
        assertTrue(chosen.reason is FallbackInfo.Reason.ExchangeFallback)
        assertTrue(chosen.networkResult!!.fetchResult.isSuccess)
        assertEquals(1.5, chosen.networkResult!!.pricingValue, 0.0)
    }

    @Test
    fun withNoExchangeFillTheWaterfallWinsAndAFailedRequestFallsBackToIt() {
        // A 204 leaves the exchange unfilled, so its state ends as NOT_LOADED instead of FILL.
        val config = config(204, "{}")
        val exchange = fallback(config)
        exchange.startAuction()
        awaitState(exchange, MediationAdapter.State.NOT_LOADED)
        val audit = waterfall(true, 0.8)
        val builder = builder(config, exchange)

        // The waterfall succeeded at 0.8 and the exchange has no fill, so the waterfall's own
        // result object is returned, with reason WaterfallNotReady.
        val chosen = builder.selectResult(listOf(AdSource.EXCHANGE, AdSource.WATERFALL_AFTER_EXCHANGE), audit, exchange, 0)
        assertSame(audit.d, chosen.networkResult)
        assertTrue(chosen.reason is FallbackInfo.Reason.WaterfallNotReady)
        // An empty source list selects nothing: a result still comes back, but it carries no
        // network result.
        assertNull(builder.selectResult(emptyList(), audit, exchange, 0).networkResult)

        // A placement request whose own fetch failed: the listener falls back to the waterfall's fill.
        val requestFuture = SettableFuture.create<Any>()
        // Given a null result and no error, the listener settles requestFuture itself with a
        // PlacementResultImpl built from the audit.
        FallbackResultListener(builder, 0, audit, FallbackResult(), requestFuture).onComplete(null, null)
        // The 5 s limit on get makes a listener that never completes fail with a timeout instead
        // of hanging the test.
        val result = requestFuture.get(5, TimeUnit.SECONDS) as PlacementResultImpl
        assertSame(audit.d, result.networkResult)
        assertSame(PlacementResult.FillType.Regular, result.fillType)
    }
}
