/*
 * Covers two uses of MintegralAdCallbacks. Built with a cached ad and a future, it turns load
 * callbacks into DisplayableFetchResults: success, a failure that also tears down the banner view,
 * and a failure classed as no fill. Built with no arguments, it keeps tokens keyed by
 * WorkGenerationalId, where equal ids share a token and removal by work spec id clears every
 * generation.
 */
package app.dispatch

import adapters.MintegralCachedBannerAd
import adapters.MintegralCachedInterstitialAd
import android.content.Context
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.model.WorkGenerationalId
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.mbridge.msdk.out.MBBannerView
import com.mbridge.msdk.out.MBridgeIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MintegralAdCallbacksTest {

    private val ids = MBridgeIds("placement", "unit")

    @Test
    fun loadResultsBecomeFetchResults() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val banner = MintegralCachedBannerAd("1", FrameLayout(context), MetadataStore(), AdDisplay.newBuilder().build())
        val loaded = SettableFuture.create<Any>()
        MintegralAdCallbacks(banner, loaded).onLoadSuccessed(ids)
        // Success completes the future with a result whose cached ad is the banner.
        assertSame(banner, (loaded.get() as DisplayableFetchResult).cachedAd)

        // A view is attached to the banner and its frame first, so the failure path has something
        // to release and remove.
        val view = MBBannerView(context)
        banner.adView = view
        banner.bannerFrame.addView(view)
        val failed = SettableFuture.create<Any>()
        MintegralAdCallbacks(banner, failed).onLoadFailed(ids, "timeout")
        // The failure message is passed through unchanged into the fetch failure.
        assertEquals("timeout", (failed.get() as DisplayableFetchResult).fetchFailure!!.message)
        assertTrue(view.isReleased)
        // After the failure, the view is released and the frame is empty again.
        assertEquals(0, banner.bannerFrame.childCount)

        val interstitial = MintegralCachedInterstitialAd("2", MetadataStore(), AdDisplay.newBuilder().build())
        val noFill = SettableFuture.create<Any>()
        // A message starting with EXCEPTION_RETURN_EMPTY is classed as NO_FILL rather than as a
        // plain failure.
        MintegralAdCallbacks(interstitial, noFill).onResourceLoadFail(ids, "EXCEPTION_RETURN_EMPTY: no ads available")
        assertEquals(RequestFailure.NO_FILL, (noFill.get() as DisplayableFetchResult).fetchFailure!!.errorType)
    }

    @Test
    fun startStopTokensAreKeptPerWorkId() {
        val tokens = MintegralAdCallbacks()
        val first = WorkGenerationalId("work", 0)
        val token = tokens.getOrCreate(first)
        // A second id that equals the first in work and generation returns the same token.
        assertSame(token, tokens.getOrCreate(WorkGenerationalId("work", 0)))
        // A new generation of the same work gets a new token.
        assertNotSame(token, tokens.getOrCreate(WorkGenerationalId("work", 1)))
        // Removing by work spec id drops every generation, two here, after which the first id has
        // nothing pending.
        assertEquals(2, tokens.removeByWorkSpecId("work").size)
        assertTrue(!tokens.hasPending(first))
    }
}
