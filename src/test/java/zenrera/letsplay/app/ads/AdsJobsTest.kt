/*
 * Tests the ad jobs run through MainActivity's static bannerView and adManager, with the ad config
 * set by serveConfig before openApp. The tests cover the banner's place and refresh, and the
 * interstitial that comes before Start navigates and before a wallpaper is saved. They also check
 * that no ad work happens when the backend data turns ads off, that a consent answer is kept
 * across a new process, and that a second setupAds reuses the manager. Ad loading is asynchronous,
 * so each check waits with waitUntil, and timed refreshes are driven by advancing the main looper
 * clock.
 */
package zenrera.letsplay.app.ads

import android.os.Looper
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import app.ui.screens.AppSettings
import backend.BackendStandIn
import com.velvovik.internal.consent.ConsentBottomSheet
import com.velvovik.internal.impl.BannerView
import com.velvovik.internal.services.SdkServices
import com.velvovik.internal.services.preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.json.JSONObject
import org.junit.Test
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import zenrera.letsplay.app.AppDriver
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import zenrera.letsplay.app.MainActivity
import zenrera.letsplay.app.R
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdsJobsTest : AdsTest() {

    @Test
    fun bannerShowsAtTheBottomAndANewAdReplacesItAfterTheRefreshInterval() {
        val app = openApp()
        waitUntil { adView() != null }
        app.settle()
        val banner = MainActivity.bannerView
        assertTrue(banner.isShown)
        val location = IntArray(2)
        banner.getLocationInWindow(location)
        // The banner's top y in the window plus its height must equal the decor view's height, so
        // it sits flush with the bottom.
        assertEquals(app.activity.window.decorView.height, location[1] + banner.height)

        val first = adView()
        // Advancing the main looper 31 seconds runs the refresh. The new ad must be a different
        // view instance (!==), not the first one reloaded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        waitUntil { adView() != null && adView() !== first }
    }

    @Test
    fun loadAdButtonShowsAnInterstitialAndClosingItReturnsToTheScreen() {
        val app = openApp()
        waitUntil { MainActivity.adManager.isReady }
        app.activity.navController.navigate("ShluguqMain")
        app.settle()
        app.tap("Start")
        // Start shows the interstitial first. Closing it must leave no dialog and land on the
        // first main screen.
        waitUntil { interstitialClose() != null }

        interstitialClose()!!.performClick()
        app.settle()
        assertNull(shownDialog())
        assertEquals("ShluguqFirstMain", app.route())
    }

    @Test
    fun savingAWallpaperShowsTheInterstitialFirstThenSaves() {
        val app = openApp()
        waitUntil { MainActivity.adManager.isReady }
        openWallpaperAndSave(app)
        waitUntil { interstitialClose() != null }
        // No toast yet shows that the save is waiting for the ad to close.
        assertNull(app.toast())

        interstitialClose()!!.performClick()
        waitUntil { app.toast() != null }
        assertEquals("Saved to Pictures", app.toast())
    }

    @Test
    fun savingAWallpaperWithNoAdReadySavesStraightAway() {
        // This config leaves no interstitial to show, so the test waits on managerReady rather
        // than adManager.isReady. Save then happens at once, with no dialog.
        serveConfig("floorsSecond" to org.json.JSONArray(listOf(-1.0, -1.0)))
        val app = openApp()
        waitUntil { managerReady() }
        openWallpaperAndSave(app)
        assertEquals("Saved to Pictures", app.toast())
        assertNull(shownDialog())
    }

    @Test
    fun withAdsOffNoAdClassRunsAndNoBannerShows() {
        // Reads the backend's data file from disk and replaces its ads object with enable false,
        // served with status 200.
        val data = JSONObject(java.io.File("stubs/backend/data.json").readText())
        BackendStandIn.answer = 200 to data.put("ads", JSONObject().put("enable", false)).toString()
        val app = openApp()
        app.activity.navController.navigate("ShluguqMain")
        app.settle()
        app.tap("Start")

        assertEquals("ShluguqFirstMain", app.route())
        // The absence of ads is checked four ways: no log under CAS.AI, no managers in
        // SdkServices, no config request and no BannerView in the view tree.
        assertTrue(ShadowLog.getLogsForTag("CAS.AI").isEmpty())
        assertTrue(SdkServices.managers.isEmpty())
        assertEquals(0, configRequests())
        assertTrue(bannerViews(app.activity.window.decorView as ViewGroup).isEmpty())
    }

    @Test
    fun consentDialogShowsWhenTheConfigAsksAndTheAnswerIsReadBackOnTheNextStart() {
        serveConfig("consentFlowMode" to 1, "policy" to "gdpr")
        var app = openApp()
        waitUntil { shownDialog() is ConsentBottomSheet }
        // While the consent sheet shows, no banner has loaded. It loads only after the answer.
        assertNull(adView())

        shownDialog()!!.findViewById<android.view.View>(R.id.cas_consent_accept)!!.performClick()
        waitUntil { adView() != null }
        val prefs = preferences(ApplicationProvider.getApplicationContext())
        // Accept is stored as 1 under privacy_gdpr in the SDK's preferences.
        assertEquals(1, prefs.getInt("privacy_gdpr", 0))

        app.scenario.close()
        newProcess()
        app = openApp()
        waitUntil { adView() != null }
        // After newProcess the next start reads the stored answer. The sheet is shown only once
        // over both starts, and consentState stays 1.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is ConsentBottomSheet })
        assertEquals(1, SdkServices.privacySettings.consentState)
    }

    @Test
    fun secondSetupAdsReusesTheLiveManagerAndHandsTheListenerTheStoredResult() {
        val app = openApp()
        waitUntil { managerReady() }
        val manager = MainActivity.adManager
        ShadowLog.clear()

        // Resetting initialized lets setupAds run again. It must reuse the same manager, tell the
        // listener once from the stored result and send no new config request, so the count stays
        // at 1.
        MainActivity.initialized = false
        app.activity.setupAds()
        assertSame(manager, MainActivity.adManager)
        assertEquals(listOf("Ads initialized for zenrera.letsplay.app"), ShadowLog.getLogsForTag("AdsInitListener").map { it.msg })
        assertEquals(1, configRequests())
    }

    /** Opens the second wallpaper, as a tap on it in the grid does, and taps Save. */
    private fun openWallpaperAndSave(app: AppDriver) {
        // Sets the index directly and navigates. Save is scrolled into view before the tap.
        AppSettings.wallpaperIndex = 1
        app.activity.navController.navigate("ShluguqWallaper")
        app.settle()
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Save"))
        app.tap("Save")
    }

    /**
     * Walks the view tree depth-first and collects every BannerView. A BannerView's own children
     * are not searched.
     */
    private fun bannerViews(group: ViewGroup): List<BannerView> =
        (0 until group.childCount).map { group.getChildAt(it) }.flatMap {
            when (it) {
                is BannerView -> listOf(it)
                is ViewGroup -> bannerViews(it)
                else -> emptyList()
            }
        }
}
