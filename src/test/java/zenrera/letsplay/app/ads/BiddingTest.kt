/*
 * Drives the app against the local backend to check header bidding beside the mediation waterfall.
 * Each test sets the bid prices or config the backend serves, opens the app and polls until the
 * SDK reaches a state. It then inspects the winning ad, the bidding units and the bid requests the
 * backend recorded. Hosts missing from the served prices answer no bid, so a test's serveBids call
 * decides which networks can win. The helpers read the first registered manager, so openApp must
 * have run first.
 */
package zenrera.letsplay.app.ads

import android.os.Looper
import backend.BackendStandIn
import com.adcolony.sdk.AdColonyAdView
import com.velvovik.adapters.adcolony.AdColonyBannerAgent
import com.velvovik.adapters.mytarget.MyTargetBidAd
import com.velvovik.adapters.mytarget.NativeBidAd
import com.velvovik.internal.bidding.BiddingRequest
import com.velvovik.internal.impl.ManagerImpl
import com.velvovik.internal.mediation.BannerQueueUnit
import org.json.JSONArray
import com.velvovik.adapters.mytarget.VideoBidAd
import com.velvovik.internal.services.SdkServices
import com.velvovik.sdk.base.ThreadUtils
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zenrera.letsplay.app.MainActivity
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BiddingTest : AdsTest() {

    @Test
    fun anAdColonyBidAboveTheWaterfallShowsInTheBanner() {
        // The backend fills this bid only if the impression's bidfloor is at most 3.0; otherwise
        // it answers 204.
        serveBids("rtb.adcolony.com" to 3.0)
        openApp()
        waitUntil { MainActivity.bannerView.getChildAt(0) is AdColonyAdView }
        val agent = MainActivity.bannerView.currentAd!!.agent
        assertTrue(agent is AdColonyBannerAgent)
        assertEquals(3.0, agent.cpm, 0.0)

        val (host, request) = bidRequests().first { it.first == "rtb.adcolony.com" }
        assertEquals("rtb.adcolony.com", host)
        val imp = request.getJSONArray("imp").getJSONObject(0)
        assertEquals("stand-in-zone", imp.getString("tagid"))
        assertEquals(320, imp.getJSONObject("banner").getInt("w"))
        assertTrue(imp.getJSONObject("ext").getString("adc_data").isNotEmpty())
        // The device address is the one the backend's /ip/ lookup answered: the loopback address
        // the request came from.
        assertEquals("127.0.0.1", request.getJSONObject("device").getString("ip"))
    }

    @Test
    fun aMyTargetBidAboveTheWaterfallIsTheInterstitialAndItsWinNoticeIsStored() {
        val app = openApp()
        waitUntil { MainActivity.adManager.isReady && bid().winNoticeUrl != null }
        // The backend's burl ends with a price macro, so this ending shows the SDK substituted the
        // price before storing the win notice.
        assertTrue(bid().winNoticeUrl!!.endsWith("price=3.0"))
        val request = bidRequests().first { it.first == "ad.mail.ru" }.second
        assertTrue(request.getJSONObject("user").getString("buyeruid").isNotEmpty())
        assertEquals(1, request.getJSONArray("imp").getJSONObject(0).getInt("instl"))

        app.activity.loadAd()
        waitUntil { interstitialClose() != null }
        interstitialClose()!!.performClick()
        app.settle()
        assertEquals(null, shownDialog())
    }

    @Test
    fun aLowerBidAndNoBidLeaveTheAdsToTheWaterfall() {
        // Only AdColony gets a price; every other host, ad.mail.ru among them, has none and
        // answers 204, which is why bid().error reads "No bid".
        serveBids("rtb.adcolony.com" to 0.5)
        openApp()
        waitUntil { adView() != null && MainActivity.adManager.isReady }
        assertEquals("stand-in/interstitial", interstitials().pollAd(false)!!.placementId)
        assertEquals("No bid", bid().error)
        assertTrue(bidRequests().any { it.first == "rtb.adcolony.com" })
    }

    @Test
    fun aBidUnusedFor30MinutesExpiresAndANewOneIsAsked() {
        openApp()
        waitUntil { MainActivity.adManager.isReady && bid().isAdCached }
        val agent = interstitials().biddingManager.peekAd()!!.agent as VideoBidAd
        val asked = bidRequests().count { it.first == "ad.mail.ru" }

        // Advancing the main looper's clock runs whatever was scheduled on it for the next 30
        // minutes, without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30))
        // The count taken before the jump tells a new ad.mail.ru request apart from the first one.
        waitUntil { bidRequests().count { it.first == "ad.mail.ru" } > asked && bid().isAdCached }
        assertEquals(0, agent.statusCode)
        assertNotNull(interstitials().biddingManager.peekAd())
    }

    @Test
    fun aMyTargetBannerUnitAlsoBidsForANativeAdShownAsTheBanner() {
        serveConfig("floorsFirst" to JSONArray(listOf(1.0, -1.0, -1.0, 0.0)))
        openApp()
        // bannerAdsBySize is private to ManagerImpl, so it is read by reflection; the map is
        // fetched once, and the wait below polls that same object.
        val banners = SdkServices.managers.values.first().get()!!.let { manager ->
            ManagerImpl::class.java.getDeclaredField("bannerAdsBySize").apply { isAccessible = true }.get(manager) as Map<*, *>
        }
        waitUntil { banners.isNotEmpty() }
        val bidding = (banners.values.first() as BannerQueueUnit).biddingManager
        // single throws unless exactly one unit matches, so a second matching unit would also fail
        // the test.
        val native = bidding.units.single { it is MyTargetBidAd && it.type == 9 }
        waitUntil { native.isAdCached }
        assertTrue(bidRequests().any { it.first == "ad.mail.ru" && it.second.getJSONArray("imp").getJSONObject(0).has("native") })
        assertTrue(native.createAgent() is NativeBidAd)
    }

    @Test
    fun aLoadDuringABidRoundLeavesTheRoundToItself() {
        val app = openApp()
        waitUntil { MainActivity.adManager.isReady && bid().isAdCached }
        val bidding = interstitials().biddingManager
        val round = BiddingRequest(bidding, app.activity)
        bidding.request = round
        interstitials().startRequest()
        // Blocking on an empty task gives work that startRequest handed to the background executor
        // time to run before the check.
        ThreadUtils.backgroundExecutor.submit {}.get()
        // The round installed by hand must still be current: the load neither replaced nor cleared
        // it.
        assertSame(round, bidding.request)
    }

    private fun interstitials() = SdkServices.managers.values.first().get()!!.interstitialManager

    private fun bid() = interstitials().biddingManager.units.single() as MyTargetBidAd

    /**
     * Takes a copy under the requests lock, which the backend's handlers hold while appending, so
     * iteration never meets a concurrent add.
     */
    private fun bidRequests() = synchronized(BackendStandIn.requests) { BackendStandIn.bidRequests.toList() }

    /** Serves these prices for the bid servers; the others bid nothing. */
    private fun serveBids(vararg prices: Pair<String, Double>) {
        val file = File.createTempFile("bids", ".json")
        file.deleteOnExit()
        // For example, "rtb.adcolony.com" to 3.0 is written as {"rtb.adcolony.com":3.0}; if a host
        // is repeated, toMap keeps its last price.
        file.writeText(JSONObject(prices.toMap()).toString())
        BackendStandIn.bids = file
    }
}
