/*
 * Tests ResultRouter in three roles chosen by its constructor: as an insets listener sizing the
 * integration page's content, as a completion callback for auction data, and as one for a
 * placement show. Each role is driven directly and checked through the object it was given.
 */
package ui.graphics

import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import adapters.AuctionHolder
import adapters.PlacementShow
import adapters.TrackingCallback
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.request.MediationRequest
import com.velvovik.internal.integration.IntegrationPageActivity
import java.util.concurrent.TimeoutException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class ResultRouterTest {

    /**
     * Builds a view with the given width and full height, so the test can see whether the listener
     * rewrites the width.
     */
    private fun contentOf(activity: IntegrationPageActivity, width: Int) =
        View(activity).also { it.layoutParams = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT) }

    @Test
    @Config(qualifiers = "w800dp-h600dp")
    fun theIntegrationPageIsCappedOnWideWindows() {
        val activity = Robolectric.buildActivity(IntegrationPageActivity::class.java).setup().get()
        val content = contentOf(activity, ViewGroup.LayoutParams.MATCH_PARENT)
        // The insets passed in are returned unchanged.
        val result = ResultRouter(activity, 0).onApplyWindowInsets(content, WindowInsetsCompat.CONSUMED)
        assertSame(WindowInsetsCompat.CONSUMED, result)
        // On an 800dp-wide window the width is capped at 500dp converted to pixels with rounding;
        // at density 1 that is 500 px.
        assertEquals((500 * activity.resources.displayMetrics.density + 0.5f).toInt(), content.layoutParams.width)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun theIntegrationPageFillsNarrowWindows() {
        val activity = Robolectric.buildActivity(IntegrationPageActivity::class.java).setup().get()
        val content = contentOf(activity, 900)
        ResultRouter(activity, 0).onApplyWindowInsets(content, WindowInsetsCompat.CONSUMED)
        // On a 360dp window even a fixed 900 px width is reset to MATCH_PARENT.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, content.layoutParams.width)
    }

    @Test
    fun auctionDataTellsItsCallbacksOnceAndShowsAreTimed() {
        val told = ArrayList<String>()
        val holder = AuctionHolder(TrackingCallback(1_000, 6_000))
        repeat(2) {
            holder.callbacks += object : AuctionHolder.Callback {
                override fun onExpired() { told += "expired" }
                override fun onCancelled() { told += "cancelled" }
            }
        }
        // A TimeoutException makes every registered callback hear onExpired, after which the
        // callback list is emptied.
        ResultRouter(holder, 8).onComplete(null, TimeoutException())
        assertEquals(listOf("expired", "expired"), told)
        assertTrue(holder.callbacks.isEmpty())
        holder.callbacks += object : AuctionHolder.Callback {
            override fun onExpired() { told += "expired" }
            override fun onCancelled() { told += "cancelled" }
        }
        // Any other exception reports onCancelled instead.
        ResultRouter(holder, 8).onComplete(null, IllegalStateException())
        assertEquals("cancelled", told.last())

        val show = PlacementShow(3, Constants.AdType.INTERSTITIAL, MediationRequest(Constants.AdType.INTERSTITIAL, 3), AdDisplay.newBuilder().build())
        // A false result leaves the last show time at 0; only true sets it.
        ResultRouter(show, 0).onComplete(false, null)
        assertEquals(0L, show.lastShowTime)
        ResultRouter(show, 0).onComplete(true, null)
        assertTrue(show.lastShowTime > 0)
    }
}
