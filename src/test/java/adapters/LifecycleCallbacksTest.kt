package adapters

import adapters.FairBidCore.direct
import com.fyber.fairbid.ads.FairBidListener
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.mediation.request.MediationRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeoutException

/** Job 5: display-result fan-out, the show timeout and adapter start errors reaching the FairBid listener. */
@RunWith(RobolectricTestRunner::class)
class LifecycleCallbacksTest {
    private val tracker = AnalyticsTracker(AnalyticsEventFactory(), EventSender(), SessionConfig("s", 0))

    @Test
    fun displayResultsFanOutToTheLifecycleAnalyticsAndTheShowsCallback() {
        val manager = DisplayManager(tracker)
        val lifecycle = mutableListOf<AdLifecycleEvent>()
        manager.adLifecycle.eventStream.addListener({ lifecycle.add(it) }, direct)
        val request = MediationRequest(Constants.AdType.REWARDED, 4, requestId = 40)
        val show = PlacementShow(4, Constants.AdType.REWARDED, request, AdDisplay.newBuilder().build())
        var delivered: AdDisplay? = null
        val handler = DisplayResultHandler(request, Constants.AdType.REWARDED, manager, 40, { _, _, display -> delivered = display }, show)
        val noFill = DisplayResult(DisplayResult.Error(DisplayResult.ErrorType.REQUEST_ERROR, "no fill", RequestFailure.NO_FILL))
        handler(noFill)
        assertSame(noFill, (lifecycle.single() as AdLifecycleEvent.DisplayResultReceived).displayResult)
        assertEquals(12, tracker.eventSender.sent.single().id)
        assertTrue(!tracker.eventSender.sent.single().instanceDetails!!.success)
        assertSame(show.adDisplay, delivered)

        // A refreshed banner sends nothing to the lifecycle.
        DisplayResultHandler(MediationRequest(Constants.AdType.BANNER, 5, isRefresh = true), Constants.AdType.BANNER, manager, 50, null, null)(DisplayResult.SUCCESS)
        assertEquals(1, lifecycle.size)
    }

    @Test
    fun aShowThatTimesOutReportsATimeoutAndACanceledOneNothing() {
        val display = AdDisplay.newBuilder().build()
        val timeout = SettableFuture.create<Boolean>()
        timeout.addListener(TimeoutDisplayListener(10, null, display), direct)
        timeout.setException(TimeoutException())
        assertEquals(DisplayResult.ErrorType.TIMEOUT, display.displayEventStream.firstEventFuture.get()!!.error!!.errorType)

        val canceled = AdDisplay.newBuilder().build()
        SettableFuture.create<Boolean>().apply { addListener(TimeoutDisplayListener(10, null, canceled), direct); set(true) }
        assertTrue(!canceled.displayEventStream.firstEventFuture.isDone)
    }

    @Test
    fun adapterStartErrorsReachTheFairBidListenerButNotForTheMarketplace() {
        val errors = mutableListOf<String>()
        val reporter = AdapterErrorReporter(TaskExecutor(direct), tracker)
        reporter.fairBidListener = object : FairBidListener {
            override fun onError(adapter: NetworkAdapter, reason: FailureReason, version: String?) { errors.add("${adapter.canonicalName}: ${reason.message} ($version)") }
            override fun onAdReady() {}
        }
        reporter.reportError(NetworkAdapter(Network.UNITYADS.canonicalName, "Unity Ads", "4.9.0", true), FailureReason("no game id"))
        reporter.reportError(NetworkAdapter(Network.FYBERMARKETPLACE.canonicalName, "Marketplace", "3.0", true), FailureReason("off"))
        FairBidCore.idle()
        assertEquals(listOf("UnityAds: no game id (4.9.0)"), errors)
        assertEquals(listOf("no game id", "off"), tracker.eventSender.sent.map { it.customData["error_message"] })
    }
}
