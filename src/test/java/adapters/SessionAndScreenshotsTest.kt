/*
 * Covers smaller SDK pieces under Robolectric with native graphics, which the screenshot checks
 * need for real pixels: session starts and event reporting through MediationManager and
 * UserSessionTracker, screenshot tasks writing compressed bytes into a ScreenshotStore keyed by
 * placement id, config chains with parent fallback, per-network shared preferences, the app set id
 * callback, main-thread dispatch and ThunkInvoker's kinds.
 */
package adapters

import adapters.FairBidCore.app
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.MediationManager
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.session.UserSessionTracker
import com.fyber.fairbid.user.UserInfo
import com.google.android.gms.appset.AppSetIdInfo
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Job 7: session reporting, ad screenshots, config chains and network preferences, the app set id, dispatch helpers. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SessionAndScreenshotsTest {
    /**
     * Both SessionReportTask runs share one manager and tracker, and the test name reads 60_000 as
     * a long background and 5_000 as a short one. Only the long run starts a session, so
     * sessionsStarted is 1; the two events sent are checked by id in order, and the first carries
     * the user id set through UserInfo under user_id.
     */
    @Test
    fun aLongBackgroundStartsANewSessionAndAShortOneContinuesIt() {
        val tracker = AnalyticsTracker(AnalyticsEventFactory(), EventSender(), SessionConfig("s", 0))
        val sessions = UserSessionTracker()
        val manager = MediationManager(app, MediationManager.Settings("http://127.0.0.1:1/active", 30_000), sessions, tracker)
        UserInfo.setUserId("user-1")
        SessionReportTask(manager, 60_000).run()
        SessionReportTask(manager, 5_000).run()
        assertEquals(1, sessions.sessionsStarted)
        assertEquals(listOf(79, 81), tracker.eventSender.sent.map { it.id })
        assertEquals("user-1", tracker.eventSender.sent[0].customParams["user_id"])
    }

    /**
     * Screenshots are stored by placement id: the full-screen INTERSTITIAL task writes bytes under
     * 9, while the same task for BANNER writes nothing under 10.
     */
    @Test
    fun screenshotsOfAFullScreenAdAndOfAViewReachTheirHandler() {
        val activity = FairBidCore.foreground().second
        activity.setContentView(View(activity).apply { setBackgroundColor(Color.RED) })
        FairBidCore.idle()
        val store = ScreenshotStore()
        val show = PlacementShow(9, Constants.AdType.INTERSTITIAL, MediationRequest(Constants.AdType.INTERSTITIAL, 9), AdDisplay.newBuilder().build())
        val adapter = NetworkAdapter(Network.UNITYADS.canonicalName, Network.UNITYADS.marketingName, "4.9.0", true)
        val png = ScreenshotFormat(Bitmap.CompressFormat.PNG, 100)
        AdScreenshotTask(adapter, activity, store, Constants.AdType.INTERSTITIAL, 40, 80, png, 1, show).run()
        assertTrue(store.screenshots.getValue(9).isNotEmpty())
        AdScreenshotTask(adapter, activity, store, Constants.AdType.BANNER, 40, 80, png, 1, show.copyFor(10)).run()
        assertNull(store.screenshots[10])

        // The view is laid out at 50x20 and ScreenshotTask is given 25 and 10, so the decoded PNG
        // is 25 wide, half the view's width, and pixel (5,5) keeps the blue background.
        val view = View(activity).apply { setBackgroundColor(Color.BLUE); layout(0, 0, 50, 20) }
        ScreenshotTask(adapter, view, store, 25, 10, png, 2, show.copyFor(11)).run()
        val shot = android.graphics.BitmapFactory.decodeByteArray(store.screenshots.getValue(11), 0, store.screenshots.getValue(11).size)
        assertEquals(25, shot.width)
        assertEquals(Color.BLUE, shot.getPixel(5, 5))
    }

    /**
     * copyFor keeps type, request and display and changes only the id, so each task writes to its
     * own key in the store.
     */
    private fun PlacementShow.copyFor(id: Int) = PlacementShow(id, adType, mediationRequest, adDisplay)

    /**
     * The child's 9 wins over the parent's 5, "name" missing in the child falls back to the
     * parent's "sdk", and "missing" in both gives the default 7. Making the child the parent's
     * default provider would close a loop, so it must throw CyclicDefaultException.
     */
    @Test
    fun configChainsPreferencesAppSetIdAndDispatch() {
        val parent = ConfigNode(JSONObject("""{"timeout":5,"name":"sdk"}"""), null)
        val child = ConfigNode(JSONObject("""{"timeout":9}"""), parent)
        assertEquals(9, child.get<Int>("timeout", 1))
        assertEquals("sdk", child.get<String>("name", null))
        assertEquals(7, child.get<Int>("missing", 7))
        try { parent.setDefaultValueProvider(child); throw AssertionError("cycle accepted") } catch (e: ChainedConfig.CyclicDefaultException) {}

        // NetworkPrefs for VUNGLE writes into the SharedPreferences file named "fairbid.Vungle";
        // commit() writes synchronously, so the value can be read back at once.
        NetworkPrefs(Network.VUNGLE, app).prefs.edit().putString("k", "v").commit()
        assertEquals("v", app.getSharedPreferences("fairbid.Vungle", 0).getString("k", null))

        val owner = AppSetIdOwner()
        AppSetIdCallback(owner)(AppSetIdInfo("set-id", AppSetIdInfo.SCOPE_DEVELOPER))
        assertEquals("dev", owner.appSetId.get()!!.scope)

        // An ActionRunnable run on the test thread acts at once, while those run from another
        // thread wait for the main looper: after join() only 0 is recorded, and idle() then runs 1
        // and 2 in the order posted.
        val ran = mutableListOf<Int>()
        ActionRunnable(0) { ran.add(0) }.run()
        Thread { ActionRunnable(1) { ran.add(1) }.run(); ActionRunnable(2) { ran.add(2) }.run() }.apply { start(); join() }
        assertEquals(listOf(0), ran)
        FairBidCore.idle()
        assertEquals(listOf(0, 1, 2), ran)
    }

    /**
     * ThunkInvoker picks its action from the int kind: 3 wraps the DeferredSource in a Value, 0
     * builds a rewarded handler whose muteMode is 1, 1 requests a rewarded APS slot, and 2
     * switches the details fragment to its no-fill view. A recording SlotLoader is installed first
     * so the slot requests can be compared as strings.
     */
    @Test
    fun thunksRunByKind() {
        val source = deferred.DeferredSource()
        assertTrue((ThunkInvoker(source, 3)() as deferred.DeferredSource.Value).source === source)
        val handler = ThunkInvoker(MintegralCachedRewardedAd(app, "unit", 1), 0)() as com.mbridge.msdk.out.MBRewardVideoHandler
        assertEquals(1, handler.muteMode)
        val slots = mutableListOf<String>()
        com.fyber.fairbid.adapters.APSAdapter.c = object : com.fyber.fairbid.adapters.APSAdapter.SlotLoader {
            override fun loadAPSBannerSlot(slotId: String, width: Int, height: Int) { slots.add("$slotId ${width}x$height") }
            override fun loadAPSRewardedSlot(slotId: String) { slots.add(slotId) }
        }
        ThunkInvoker("slot-1", 1)()
        ApsBannerLoadTask("slot-2", 320, 50)()
        assertEquals(listOf("slot-1", "slot-2 320x50"), slots)
        val activity = FairBidCore.foreground().second
        val details = PlacementDetailsFragment()
        activity.fragmentManager.beginTransaction().add(android.R.id.content, details).commitNow()
        ThunkInvoker(details, 2)()
        assertEquals(View.GONE, details.auctionSummary.container.visibility)
        assertEquals(View.VISIBLE, details.auctionNoFillContainer.visibility)
    }
}
