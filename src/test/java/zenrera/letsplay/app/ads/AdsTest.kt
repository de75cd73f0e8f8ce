package zenrera.letsplay.app.ads

import android.app.Dialog
import android.os.Looper
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import backend.BackendStandIn
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.velvovik.internal.consent.ConsentManager
import com.velvovik.internal.content.FullScreenContentWrapper
import com.velvovik.internal.services.AdapterRegistry
import com.velvovik.internal.services.SdkServices
import com.velvovik.internal.services.TimingSettings
import com.velvovik.mediation.PrivacySettings
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import zenrera.letsplay.app.AppDriver
import zenrera.letsplay.app.MainActivity
import java.io.File

/**
 * Starts the app against the backend stand-in as a new process would: the SDK's process-wide
 * state is fresh for each test.
 */
abstract class AdsTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    @Before
    fun freshProcess() {
        BackendStandIn.start()
        // Clears an answer left over from an earlier test.
        BackendStandIn.answer = null
        BackendStandIn.casConfig = File("stubs/backend/cas-config.json")
        BackendStandIn.bids = File("stubs/backend/bids.json")
        // Both lists are guarded by the lock on requests and are cleared together.
        synchronized(BackendStandIn.requests) {
            BackendStandIn.requests.clear()
            BackendStandIn.bidRequests.clear()
        }
        newProcess()
    }

    @After
    fun stopAds() {
        // Leaves no manager alive for the next test.
        SdkServices.managers.clear()
    }

    /** What a new start of the app process has: no managers, no consent flow, nothing read yet. */
    fun newProcess() {
        MainActivity.initialized = false
        SdkServices.managers.clear()
        SdkServices.initStarted = false
        // Each SDK singleton gets a new instance, so no consent, privacy, adapter or timing state
        // carries over.
        SdkServices.consentManager = ConsentManager()
        SdkServices.privacySettings = PrivacySettings()
        SdkServices.adapterRegistry = AdapterRegistry()
        SdkServices.timingSettings = TimingSettings()
        FullScreenContentWrapper.activeContent = null
        // With 0 here, no interval is counted from an interstitial shown in an earlier test.
        FullScreenContentWrapper.lastShownTime.set(0)
        // The consent preferences are cached per process, from the application of the test that
        // read them first.
        Class.forName("com.velvovik.internal.consent.ConsentUtilsKt").getDeclaredField("preferencesRef")
            .apply { isAccessible = true }.set(null, null)
    }

    /** Launches the app and goes past the privacy screen: the data loads, ads are set up. */
    fun openApp(): AppDriver {
        val app = AppDriver(rule).launch()
        // A stored privacy answer can skip straight to the first main screen. Otherwise the
        // privacy screen shows Continue.
        waitUntil { app.route() == "ShluguqFirstMain" || app.texts().contains("Continue") }
        if (app.route() != "ShluguqFirstMain") app.tap("Continue")
        waitUntil { app.route() == "ShluguqFirstMain" }
        return app
    }

    /** Serves the stand-in's config with these keys changed. */
    fun serveConfig(vararg changes: Pair<String, Any>) {
        val json = JSONObject(File("stubs/backend/cas-config.json").readText())
        for ((key, value) in changes) json.put(key, value)
        // A temporary copy keeps the stub file unchanged for later tests. It is deleted when the
        // JVM exits.
        val file = File.createTempFile("cas-config", ".json")
        file.deleteOnExit()
        file.writeText(json.toString())
        BackendStandIn.casConfig = file
    }

    /** Lets the app and the SDK's background work run until the condition holds. */
    fun waitUntil(condition: () -> Boolean) {
        // Waits at most 30 seconds of real time, then fails with "Timed out".
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            // Runs the main looper's pending tasks. The short sleep lets the SDK's background
            // threads make progress.
            shadowOf(Looper.getMainLooper()).idle()
            rule.waitForIdle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "Timed out" }
            Thread.sleep(10)
        }
    }

    /**
     * Null until a Google AdView is the banner's first child.
     */
    fun adView(): AdView? = MainActivity.bannerView.getChildAt(0) as? AdView

    /**
     * An entry whose get() returns null counts as not initialized.
     */
    fun managerReady(): Boolean = SdkServices.managers.values.any { it.get()?.initialized == true }

    /** The close button of the interstitial on screen. */
    fun interstitialClose(): View? {
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: return null
        val found = ArrayList<View>()
        // The close button is found by its content description, not by visible text.
        dialog.window!!.decorView.findViewsWithText(found, InterstitialAd.CLOSE, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        return found.firstOrNull()
    }

    fun shownDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /**
     * Read under the same lock that guards the request lists.
     */
    fun configRequests(): Int = synchronized(BackendStandIn.requests) {
        BackendStandIn.requests.count { it.endsWith("/cas/config") }
    }
}
