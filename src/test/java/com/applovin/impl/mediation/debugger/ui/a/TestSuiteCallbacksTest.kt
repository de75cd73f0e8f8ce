package com.applovin.impl.mediation.debugger.ui.a

import adapters.AdShowLifecycleEvent
import adapters.v7_2
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.request.MediationRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Issue 9, the Test Suite's callback objects (k_2, m_2, n_2): the branches that reach the FairBid internals in adapters/. */
@RunWith(RobolectricTestRunner::class)
class TestSuiteCallbacksTest {
    private fun showEvent(placementId: Int, showId: Int) = AdShowLifecycleEvent(Constants.AdType.BANNER, placementId,
        MediationRequest(Constants.AdType.BANNER, placementId, showId, false, true), AdDisplay.newBuilder().build(), null, showId)

    @Test
    fun aConfirmedShowIsKeptAsItsPlacementsLastShow() {
        val shows = v7_2()
        val first = showEvent(7, 1)
        k_2(shows, first, first, 0).onComplete(true, null)
        val unconfirmed = showEvent(7, 2)
        k_2(shows, unconfirmed, unconfirmed, 0).onComplete(false, null)
        k_2(shows, unconfirmed, unconfirmed, 0).onComplete(null, IllegalStateException())
        assertSame(first, shows.j[7])
        assertEquals(1, shows.j.size)
    }
}
