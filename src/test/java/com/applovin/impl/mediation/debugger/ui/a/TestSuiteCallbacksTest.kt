/*
 * Exercises k_2 and m_2 with real collaborators: recording confirmed shows, a waterfall audit that
 * reports its end to receivers of bus event 17, a display result callback, a prefixed log line,
 * and forwarding a request's networks once adapter statuses are ready. Futures are completed by
 * hand and the main looper idled, so results and bus messages arrive in a known order.
 */
package com.applovin.impl.mediation.debugger.ui.a

import adapters.AdShowLifecycleEvent
import adapters.PlacementShow
import adapters.PrefixedLogger
import adapters.WaterfallNetwork
import adapters.WaterfallAudit
import adapters.qg_2
import adapters.ConfirmedShows
import adapters.wg_2
import adapters.za_2
import android.os.Handler
import android.os.Looper
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.ServiceLocator
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

/** The Test Suite's callback objects (k_2, m_2, n_2): the branches that reach the FairBid internals in adapters/. */
@RunWith(RobolectricTestRunner::class)
class TestSuiteCallbacksTest {
    /**
     * Builds a banner show event whose request and event share the placement and show ids, so
     * events can be told apart by show id.
     */
    private fun showEvent(placementId: Int, showId: Int) = AdShowLifecycleEvent(Constants.AdType.BANNER, placementId,
        MediationRequest(Constants.AdType.BANNER, placementId, showId, false, true), AdDisplay.newBuilder().build(), null, showId)

    @Test
    fun aConfirmedShowIsKeptAsItsPlacementsLastShow() {
        val shows = ConfirmedShows()
        val first = showEvent(7, 1)
        // Only onComplete(true, null) records the event; false and an exception leave the stored
        // event for placement 7 as it was.
        k_2(shows, first, first, 0).onComplete(true, null)
        val unconfirmed = showEvent(7, 2)
        k_2(shows, unconfirmed, unconfirmed, 0).onComplete(false, null)
        k_2(shows, unconfirmed, unconfirmed, 0).onComplete(null, IllegalStateException())
        assertSame(first, shows.lastEvents[7])
        // The map is keyed by placement id, so it holds the single entry for placement 7.
        assertEquals(1, shows.lastEvents.size)
    }

    @Test
    fun theWaterfallAuditStopsAtTheFirstFillAndTellsTheStatusIcon() {
        val icon = mutableListOf<Pair<Int, Any?>>()
        // Collects each bus message as placement id and finish state; returning true marks the
        // message handled.
        val receiver = Handler.Callback { icon.add(it.arg1 to it.obj); true }
        EventBus.registerReceiver(17, receiver)
        val results = FetchResult.Factory()
        val fetches = List(3) { SettableFuture.create<FetchResult>() }
        val networks = List(3) { i -> WaterfallNetwork(NetworkModel("network$i", "i$i", Constants.AdType.BANNER)) { fetches[i] } }
        val audit = WaterfallAudit(Placement(7, "Home banner", Constants.AdType.BANNER), networks)
        // Only the first network is fetched by hand; after its failure the audit is expected to
        // move on to the next network itself.
        audit.fetch(audit.unfetched.next(), false)
        fetches[0].set(results.getFailure(FetchFailure(RequestFailure.NO_FILL, "No fill")))
        fetches[1].set(results.getSuccess())
        shadowOf(Looper.getMainLooper()).idle()
        // The first failed (3), the second filled (2), the third was never fetched (5, skipped).
        assertEquals(listOf(3, 2, 5), networks.map { it.status })
        assertEquals(listOf(7 to WaterfallAudit.FinishState.FILL), icon)
        fetches[2].set(results.getSuccess())
        // A result arriving after the audit has ended leaves the skipped network's status at 5.
        assertEquals(5, networks[2].status)

        // A waterfall whose every network fails ends with no fill; a timeout neither advances nor ends it.
        icon.clear()
        val failing = List(2) { SettableFuture.create<FetchResult>() }
        val empty = List(2) { i -> WaterfallNetwork(NetworkModel("other$i", "o$i", Constants.AdType.BANNER)) { failing[i] } }
        val noFill = WaterfallAudit(Placement(8, "Other banner", Constants.AdType.BANNER), empty)
        noFill.fetch(noFill.unfetched.next(), false)
        failing[0].set(results.getFailure(FetchFailure(RequestFailure.TIMEOUT, "Timed out")))
        // After a timeout the second network is still unfetched (0), so the test has to fetch it
        // explicitly.
        assertEquals(listOf(4, 0), empty.map { it.status })
        noFill.fetch(noFill.unfetched.next(), false)
        failing[1].set(results.getFailure(FetchFailure(RequestFailure.NO_FILL, "No fill")))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(4, 3), empty.map { it.status })
        assertEquals(listOf(8 to WaterfallAudit.FinishState.NO_FILL), icon)
        // The receiver sits on a shared bus, so it is removed to keep later tests from collecting
        // its messages.
        EventBus.unregisterReceiver(17, receiver)
    }

    @Test
    fun aShowsDisplayResultReachesItsCallbackWithTheShowsOwnDisplay() {
        val display = AdDisplay.newBuilder().build()
        val show = PlacementShow(7, Constants.AdType.INTERSTITIAL, MediationRequest(Constants.AdType.INTERSTITIAL, 7), display)
        val seen = mutableListOf<Triple<DisplayResult, PlacementShow, AdDisplay>>()
        val callback: (DisplayResult, PlacementShow, AdDisplay) -> Unit = { result, placementShow, adDisplay -> seen.add(Triple(result, placementShow, adDisplay)) }
        // Success passes the result with the show and display given at construction; a failure
        // never reaches the callback.
        m_2(callback, show, display, 0).onComplete(DisplayResult.SUCCESS, null)
        m_2(callback, show, display, 0).onComplete(null, IllegalStateException())
        assertEquals(listOf(Triple(DisplayResult.SUCCESS, show, display)), seen)

        val logger = PrefixedLogger("AuctionRequest", this) { "[$it]" }
        val line = m_2(logger, "%d networks", arrayOf<Any?>(3), 0).a_7()
        // Worked example: "%d networks" with 3 gives "3 networks", the logger's lambda brackets it
        // to "[3 networks]", and the line is prefixed by the thread name, the tag and the logger's
        // identity hash.
        assertEquals("${Thread.currentThread().name}: AuctionRequest (${logger.identityHash}) - [3 networks]", line)
    }

    @Test
    fun theNetworksOfARequestArePassedOnOnceTheAdapterStatusesAreKnown() {
        val request = za_2()
        val retries = wg_2()
        val executor = Executors.newSingleThreadScheduledExecutor()
        // The null network in the list is dropped; while adapter statuses are not ready the
        // request gets no networks entry.
        m_2(executor, request, retries, 2).onComplete(listOf(qg_2("AdMob"), null), null)
        assertFalse(request.k.has("networks"))
        ServiceLocator.instance.adapterStatusRepository.ready.set(true)
        // Submitting an empty task and waiting on it lets the executor's single thread finish the
        // work queued before it.
        executor.submit {}.get()
        assertEquals(listOf("AdMob"), request.k.get("networks"))
        // Exactly one retry is expected to have been counted.
        assertEquals(1, retries.retries)
    }
}
