/*
 * Runs BidDispatchTask on a fresh MintegralBidAd with a good bid response, a priceless one, a
 * tokenless one and none at all. Afterwards it checks the bidder's record, status code, price, bid
 * id, error and expiry.
 */
package app.dispatch

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.mbridge.msdk.mbbid.out.BidResponsed
import com.velvovik.adapters.mintegral.MintegralBidAd
import com.velvovik.internal.mediation.MediationInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BidDispatchTaskTest {

    /**
     * Each case builds its own bidder, so one case's status cannot leak into the next.
     */
    private fun bidder() = MintegralBidAd(null, 1, MediationInfo("Mintegral", "unit", 0), ApplicationProvider.getApplicationContext<Context>())

    @Test
    fun aMintegralBidBecomesTheBiddersRecord() {
        val bidder = bidder()
        val before = System.currentTimeMillis()
        BidDispatchTask(bidder, BidResponsed("1.25", "token", "bid-1", "USD"), "request", 1).run()
        val record = bidder.bid!!
        // The price string 1.25 becomes the record's price, and the token serves both as ad markup
        // and as the bid manager's token.
        assertEquals(1.25, record.price, 0.0)
        assertEquals("token", record.adMarkup)
        assertEquals("token", bidder.bidManager.bidToken)
        // The bidder holds the bid at its price for ten minutes.
        assertEquals(3, bidder.statusCode)
        assertEquals(1.25, bidder.cpm, 0.0)
        assertEquals("bid-1", bidder.getBidId())
        // The expiry is about 600 000 ms past before, with a one-second tolerance for the time run
        // takes.
        assertEquals(600_000.0, (bidder.expiresAt - before).toDouble(), 1_000.0)
    }

    @Test
    fun anUnusableMintegralBidFails() {
        val priceless = bidder()
        val response = BidResponsed("", "token", "bid-1", "USD")
        BidDispatchTask(priceless, response, "request", 1).run()
        // An empty price leaves the bidder at status 4 with no bid, and a loss code is set on the
        // response.
        assertEquals(4, priceless.statusCode)
        assertNotNull(response.lossCode)
        assertNull(priceless.bid)

        val tokenless = bidder()
        BidDispatchTask(tokenless, BidResponsed("2.0", null, "bid-2", "USD"), "request", 1).run()
        // A null token fails with a message that carries the parsed price.
        assertEquals("AdMarkup is empty with price: 2.0", tokenless.error)

        val unanswered = bidder()
        BidDispatchTask(unanswered, null, "request", 1).run()
        // A missing response also ends at status 4.
        assertEquals(4, unanswered.statusCode)
    }
}
