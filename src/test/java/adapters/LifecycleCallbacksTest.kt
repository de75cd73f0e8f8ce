/*
 * Drives the consumers and listeners that turn internal show events into public callbacks,
 * recording each callback as a string in calls so that tests can compare the exact order.
 * autoRequests is a stub AutoRequestController that only logs, so tests can see which show
 * outcomes reach auto-requesting and which trigger a new request. Listeners are attached through
 * direct or TaskExecutor(direct), and the tests assert right after sendEvent or set. The tests
 * cover rewarded and banner callbacks, fill invalidation and re-requests after a show,
 * display-result fan-out into the lifecycle and analytics, the show timeout listener and adapter
 * start errors.
 */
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
import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.banner.BannerError
import com.fyber.fairbid.ads.banner.BannerListener
import com.fyber.fairbid.ads.rewarded.RewardedListener
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.config.AutoRequestConfig
import com.fyber.fairbid.mediation.config.MediationConfigLoader
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.fairbid.sdk.placements.PlacementsHandler
import com.fyber.fairbid.sdk.session.UserSessionTracker
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeoutException

/** Job 5: the public lifecycle callbacks (rewarded and banner), display-result fan-out, the show timeout and adapter start errors reaching the FairBid listener. */
@RunWith(RobolectricTestRunner::class)
class LifecycleCallbacksTest {
    /**
     * A shared analytics tracker; the fan-out test and the adapter-error test read its sent
     * events.
     */
    private val tracker = AnalyticsTracker(AnalyticsEventFactory(), EventSender(), SessionConfig("s", 0))

    /**
     * A shared log of stub and listener calls, cleared by hand before a test checks a second
     * phase.
     */
    private val calls = mutableListOf<String>()
    private val autoRequests = object : AutoRequestController {
        override fun onShowSuccess(placementId: Int, adType: Constants.AdType) { calls.add("auto success $placementId") }
        override fun onShowFailure(placementId: Int, adType: Constants.AdType) { calls.add("auto failure $placementId") }
        override fun onFillsInvalidated(invalidatedFills: Set<String>, adType: Constants.AdType) { calls.add("invalidated $invalidatedFills $adType") }
        override fun request(mediationRequest: MediationRequest) { calls.add("request ${mediationRequest.requestId}") }
    }

    /**
     * Builds a successful fetch for a UnityAds instance named u plus the placement id. The given
     * price later appears as the impression's netPayout, as in "show 7 2.5".
     */
    private fun fill(adType: Constants.AdType, placementId: Int, price: Double) = PlacementFetchResult(
        NetworkResult(NetworkModel("UnityAds", "u$placementId", adType), FetchResult.Factory().getSuccess(), price),
        PlacementFetchResult.FillRequest(11, Placement(placementId, "p", adType)))

    @Test
    fun rewardedLifecycleReachesTheRewardedListenerAndItsCloseRefreshesTheCloseClock() {
        val listeners = ListenerHandler()
        listeners.rewardedListener.set(object : RewardedListener {
            override fun onAvailable(placementId: String) { calls.add("available $placementId") }
            override fun onUnavailable(placementId: String) { calls.add("unavailable $placementId") }
            override fun onShow(placementId: String, impressionData: ImpressionData) { calls.add("show $placementId ${impressionData.netPayout}") }
            override fun onClick(placementId: String) { calls.add("click $placementId") }
            override fun onHide(placementId: String) { calls.add("hide $placementId") }
            override fun onCompletion(placementId: String, userRewarded: Boolean) { calls.add("completion $placementId $userRewarded") }
        })
        // The clock entries are read back after the close to check that the close refreshed
        // placement 7's clock.
        val clocks = AuctionClockStore(Utils.a_2())
        // Listener work goes through TaskExecutor(direct), so the rewarded callbacks land in calls
        // before each assertion.
        val consumer = RewardedLifecycleEventConsumer(autoRequests, Executors.newSingleThreadScheduledExecutor(), TaskExecutor(direct),
            clocks, UserSessionTracker(), listeners)
        // The interstitial fetch for placement 8 adds nothing to calls, while the rewarded fetch
        // for 7 yields "available 7".
        consumer.onEvent(PlacementEvents.FetchEvent(Constants.AdType.INTERSTITIAL, 8, true, SettableFuture.create<Boolean>()))
        consumer.onEvent(PlacementEvents.FetchEvent(Constants.AdType.REWARDED, 7, true, SettableFuture.create<Boolean>()))
        val display = AdDisplay.newBuilder().build()
        // The show event ties this display to the fill for 7. The display's later streams then
        // become the show, click, completion and hide callbacks.
        consumer.onEvent(PlacementEvents.ShowEvent(Constants.AdType.REWARDED, 7, MediationRequest(Constants.AdType.REWARDED, 7, requestId = 70),
            display, fill(Constants.AdType.REWARDED, 7, 2.5), false))
        display.displayEventStream.sendEvent(DisplayResult.SUCCESS)
        // The clock is seeded with 1 so that the final assertion can see the close overwrite it
        // with a larger value.
        clocks.entries[7] = 1L
        display.clickEventStream.sendEvent(true)
        // The reward value true arrives as "completion 7 true". The close that follows produces
        // "hide 7".
        display.rewardListener.set(true)
        display.closeListener.set(true)
        assertEquals(listOf("available 7", "show 7 2.5", "click 7", "completion 7 true", "hide 7"), calls)
        assertTrue(clocks.entries[7] as Long > 1L)
    }

    @Test
    fun bannerShowsReportImpressionClickAndErrorsToBothBannerListeners() {
        val listeners = ListenerHandler()
        val banner = object : BannerListener {
            override fun onError(placementId: String, error: BannerError) { calls.add("error $placementId ${error.errorMessage}") }
            override fun onClick(placementId: String) { calls.add("click $placementId") }
            override fun onImpression(placementId: String, impressionData: ImpressionData) { calls.add("impression $placementId ${impressionData.netPayout}") }
        }
        listeners.bannerListener.set(banner)
        listeners.internalBannerListener.set(banner)
        // The public and the internal banner listener are the same object, so each impression,
        // click and error appears twice in calls.
        val events = BannerEventListener(autoRequests, TaskExecutor(direct), listeners)
        val request = MediationRequest(Constants.AdType.BANNER, 5, requestId = 50)
        val display = AdDisplay.newBuilder().build()
        // A successful banner display first reports success to auto-requests for request id 50.
        // Impressions and clicks are then reported under the event's 51, not under placement 5.
        events.onEvent(AdShowLifecycleEvent(Constants.AdType.BANNER, 5, request, display, fill(Constants.AdType.BANNER, 5, 1.5), 51))
        display.displayEventStream.sendEvent(DisplayResult.SUCCESS)
        display.clickEventStream.sendEvent(true)
        assertEquals(listOf("auto success 50", "impression 51 1.5", "impression 51 1.5", "click 51", "click 51"), calls)

        calls.clear()
        val failed = AdDisplay.newBuilder().build()
        // A display with no fill: NOT_READY becomes an auto failure plus one error for each
        // listener, all under id 52.
        events.onEvent(AdShowLifecycleEvent(Constants.AdType.BANNER, 5, request, failed, null, 52))
        failed.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        // A second event with wasShowAttempted set, on the display that already failed, reports
        // the same failure under id 53 without any new result being sent.
        events.onEvent(AdShowLifecycleEvent(Constants.AdType.BANNER, 5, request, failed, null, 53, wasShowAttempted = true))
        val notReady = DisplayResult.NOT_READY.errorMessage
        assertEquals(listOf("auto failure 52", "error 52 $notReady", "error 52 $notReady", "auto failure 53", "error 53 $notReady", "error 53 $notReady"), calls)
    }

    @Test
    fun aShowInvalidatesFillsRefreshesTheConfigAndRequestsTheNextAdAndItsCloseInvalidatesAgain() {
        val handler = PlacementsHandler()
        val loader = MediationConfigLoader()
        val controller = AdDisplayController(autoRequests, loader, direct, AutoRequestConfig())
        // REWARDED starts with UnityAds as its invalidated fill, and onFillsInvalidated receives
        // that set.
        handler.invalidatedFills[Constants.AdType.REWARDED] = mutableSetOf("UnityAds")
        val display = AdDisplay.newBuilder().build()
        display.adDisplayedListener.addListener(PlacementFillListener(handler, Constants.AdType.REWARDED, controller,
            MediationRequest(Constants.AdType.REWARDED, 7, requestId = 70), display, 7), direct)
        // A successful display invalidates the fills, then requests the next ad for request 70.
        display.displayEventStream.sendEvent(DisplayResult.SUCCESS)
        assertEquals(listOf("invalidated [UnityAds] REWARDED", "request 70"), calls)
        calls.clear()
        // Closing the display invalidates the same fills again but requests nothing.
        display.closeListener.set(true)
        assertEquals(listOf("invalidated [UnityAds] REWARDED"), calls)

        // A test-suite show refreshes the config for the test suite, and neither follows the close nor requests.
        calls.clear()
        val suite = AdDisplay.newBuilder().build()
        suite.adDisplayedListener.addListener(PlacementFillListener(handler, Constants.AdType.REWARDED, controller,
            MediationRequest(Constants.AdType.REWARDED, 7, requestId = 71, isTestSuiteRequest = true), suite, 7), direct)
        // The test-suite show reports an empty invalidated set, and its close adds nothing to
        // calls.
        suite.displayEventStream.sendEvent(DisplayResult.SUCCESS)
        suite.closeListener.set(true)
        assertEquals(listOf("invalidated [] REWARDED"), calls)
        // The loader recorded two config refreshes: the first not for the test suite, the second
        // for it.
        assertEquals(listOf(false, true), loader.a.requests.map { it.isTestSuite })
    }

    @Test
    fun displayResultsFanOutToTheLifecycleAnalyticsAndTheShowsCallback() {
        val manager = DisplayManager(tracker)
        val lifecycle = mutableListOf<AdLifecycleEvent>()
        // Every lifecycle event that the manager emits is copied into lifecycle, inline on direct.
        manager.adLifecycle.eventStream.addListener({ lifecycle.add(it) }, direct)
        val request = MediationRequest(Constants.AdType.REWARDED, 4, requestId = 40)
        val show = PlacementShow(4, Constants.AdType.REWARDED, request, AdDisplay.newBuilder().build())
        var delivered: AdDisplay? = null
        // The callback keeps the display it is given, so the test can check that it is the show's
        // own AdDisplay.
        val handler = DisplayResultHandler(request, Constants.AdType.REWARDED, manager, 40, { _, _, display -> delivered = display }, show)
        val noFill = DisplayResult(DisplayResult.Error(DisplayResult.ErrorType.REQUEST_ERROR, "no fill", RequestFailure.NO_FILL))
        handler(noFill)
        // The NO_FILL result reaches the lifecycle exactly once, as DisplayResultReceived carrying
        // the same object.
        assertSame(noFill, (lifecycle.single() as AdLifecycleEvent.DisplayResultReceived).displayResult)
        // Analytics receives exactly one event, with id 12, marked as unsuccessful.
        assertEquals(12, tracker.eventSender.sent.single().id)
        assertTrue(!tracker.eventSender.sent.single().instanceDetails!!.success)
        assertSame(show.adDisplay, delivered)

        // A refreshed banner sends nothing to the lifecycle.
        DisplayResultHandler(MediationRequest(Constants.AdType.BANNER, 5, isRefresh = true), Constants.AdType.BANNER, manager, 50, null, null)(DisplayResult.SUCCESS)
        // After the refreshed banner's success, the lifecycle still holds only the first event.
        assertEquals(1, lifecycle.size)
    }

    @Test
    fun aShowThatTimesOutReportsATimeoutAndACanceledOneNothing() {
        val display = AdDisplay.newBuilder().build()
        val timeout = SettableFuture.create<Boolean>()
        // Completing the watched future with a TimeoutException makes the listener send a TIMEOUT
        // display result to the display.
        timeout.addListener(TimeoutDisplayListener(10, null, display), direct)
        timeout.setException(TimeoutException())
        assertEquals(DisplayResult.ErrorType.TIMEOUT, display.displayEventStream.firstEventFuture.get()!!.error!!.errorType)

        val canceled = AdDisplay.newBuilder().build()
        // A normal completion of the watched future sends nothing, so the display's first event is
        // still pending.
        SettableFuture.create<Boolean>().apply { addListener(TimeoutDisplayListener(10, null, canceled), direct); set(true) }
        assertTrue(!canceled.displayEventStream.firstEventFuture.isDone)
    }

    @Test
    fun adapterStartErrorsReachTheFairBidListenerButNotForTheMarketplace() {
        val errors = mutableListOf<String>()
        // reportError sends analytics for every adapter, but passes only the non-marketplace error
        // to the FairBid listener.
        val reporter = AdapterErrorReporter(TaskExecutor(direct), tracker)
        reporter.fairBidListener = object : FairBidListener {
            override fun onError(adapter: NetworkAdapter, reason: FailureReason, version: String?) { errors.add("${adapter.canonicalName}: ${reason.message} ($version)") }
            override fun onAdReady() {}
        }
        // The listener's line joins the canonical name, the reason message and the version, giving
        // "UnityAds: no game id (4.9.0)".
        reporter.reportError(NetworkAdapter(Network.UNITYADS.canonicalName, "Unity Ads", "4.9.0", true), FailureReason("no game id"))
        reporter.reportError(NetworkAdapter(Network.FYBERMARKETPLACE.canonicalName, "Marketplace", "3.0", true), FailureReason("off"))
        // The main looper is idled before asserting, so any callback posted to it has already run.
        FairBidCore.idle()
        assertEquals(listOf("UnityAds: no game id (4.9.0)"), errors)
        // Both errors, the marketplace one included, reach analytics as error_message, in the
        // order they were reported.
        assertEquals(listOf("no game id", "off"), tracker.eventSender.sent.map { it.customData["error_message"] })
    }
}
