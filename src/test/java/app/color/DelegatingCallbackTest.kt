/*
 * Exercises DelegatingCallback built around three kinds of target: a test FullscreenAdController,
 * a SettableFuture of FetchResult, and a PlacementRequestResult. With the controller, a result
 * without failure shows the ad, no fill posts the request id to the event bus, and other failures
 * store their message. With the future, errors become either a NO_FILL result or a failed future.
 * With the placement result, a_7 renders a text report of the request.
 */
package app.color

import adapters.FullscreenAdController
import android.os.Handler
import android.os.Looper
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import mediation.PlacementRequestResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DelegatingCallbackTest {
    /**
     * Each request that the controller's show lambda receives is recorded here, so the test can
     * count how many shows happened.
     */
    private val shown = mutableListOf<FullscreenAdController.AdRequest>()
    private val controller = FullscreenAdController(null, null, FullscreenAdController.AdRequest(42)) { request ->
        shown += request
        AdDisplay.newBuilder().build()
    }.apply { fetching = true }

    @Test
    fun fetchResultOfTheTestControllerShowsOrReportsItsFailure() {
        DelegatingCallback(controller, 9).onComplete(FetchResult(1L, null), null)
        // A result with no failure leads to exactly one show, of request 42.
        assertEquals(listOf(42), shown.map { it.id })

        val noFills = mutableListOf<Any?>()
        val receiver = Handler.Callback { noFills += it.obj; true }
        // The receiver listens on channel 10. Delivery goes through the main looper, which
        // Robolectric holds until idle() runs, so idle() must come before unregistering.
        EventBus.registerReceiver(10, receiver)
        DelegatingCallback(controller, 9).onComplete(FetchResult(2L, FetchFailure.NO_FILL), null)
        shadowOf(Looper.getMainLooper()).idle()
        EventBus.unregisterReceiver(10, receiver)
        assertEquals(listOf<Any?>(42), noFills)
        assertFalse(controller.fetching)
        // No fill is not recorded as an error: lastError stays null while fetching is cleared.
        assertNull(controller.lastError)

        DelegatingCallback(controller, 9).onComplete(FetchResult(3L, FetchFailure(RequestFailure.NETWORK_ERROR, "offline")), null)
        assertEquals("offline", controller.lastError)
        // A network failure stores its message and shows nothing, so shown still has its single
        // entry.
        assertEquals(1, shown.size)
    }

    @Test
    fun networkFetchFailingWithNoFillCompletesAsNoFill() {
        val future = SettableFuture.create<FetchResult>()
        // An exception whose message reads No fill from network completes the future normally,
        // with a NO_FILL failure.
        DelegatingCallback(future, 0).onComplete(null, RuntimeException("No fill from network"))
        assertSame(RequestFailure.NO_FILL, future.get()!!.fetchFailure!!.errorType)

        val failed = SettableFuture.create<FetchResult>()
        val error = IllegalStateException("timeout")
        DelegatingCallback(failed, 0).onComplete(null, error)
        // Any other exception fails the future. The check accepts it either raw or as the cause,
        // because get may wrap it.
        assertTrue(runCatching { failed.get() }.exceptionOrNull().let { it === error || it?.cause === error })
    }

    @Test
    fun auditReportOfARequestWithoutFill() {
        val placement = Placement(7, "Home", Constants.AdType.INTERSTITIAL)
        val result = PlacementRequestResult(placement, MediationRequest(Constants.AdType.INTERSTITIAL, 7), 100L, 350L)
        // A start of 100 and an end of 350 give the 250 ms duration. With no fill and no URL, the
        // report says both, the URL line coming last.
        val report = DelegatingCallback(result, 0).a_7()
        assertTrue(report.startsWith("\n\nRequested placement - Home (id: 7) with ad type - INTERSTITIAL"))
        assertTrue(report.contains("No fill for this request"))
        assertTrue(report.contains("Total Request time\n\tStart - 100\n\tEnd - 350\n\tDuration - 250 ms"))
        assertTrue(report.endsWith("No URL found"))
    }
}
