/*
 * Checks mediation mechanics with the app and SDK running in process. It covers how the
 * interstitial waterfall treats unknown networks and orders units by floor, AdMob native ads bound
 * into a NativeAdLayout, and consent flows held back behind a full-screen ad. It also covers
 * delayed network initialization, adapter verification failure, the delayed task runner and the
 * UMP form's reload. Waterfall tests replace the served units and floors through
 * serveInterstitials before openApp, so the SDK reads them from its config request. Several tests
 * skip openApp and call the SDK's services directly on the fresh state AdsTest sets up.
 */
package zenrera.letsplay.app.ads

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.velvovik.adapters.admob.AdMobNativeAd
import com.google.android.ump.FormError
import com.velvovik.internal.consent.ConsentBottomSheet
import com.velvovik.internal.consent.UmpConsentPlatform
import com.velvovik.internal.services.AppProvider
import com.velvovik.internal.services.SdkServices
import com.velvovik.mediation.InitializationListener
import com.velvovik.mediation.NetworkAdapter
import com.velvovik.sdk.base.TaskBase
import com.velvovik.sdk.base.ThreadUtils
import com.velvovik.sdk.nativead.NativeAdLayout
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import zenrera.letsplay.app.MainActivity
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MediationJobsTest : AdsTest() {

    @Test
    fun aNetworkWithNoAdapterIsSkippedAsNotFoundAndTheOthersServe() {
        // The unknown network gets the higher floor, so it is tried first and its error sits at
        // units[0].
        serveInterstitials(unit("NoSuchNetwork", "stand-in/unknown") to 3.0, unit("AdMob", "stand-in/interstitial") to 2.0)
        openApp()
        waitUntil { MainActivity.adManager.isReady }
        val waterfall = interstitials().waterfallManager
        assertTrue(waterfall.units[0].error!!.endsWith("Not found"))
        assertEquals("stand-in/interstitial", waterfall.peekAd()!!.placementId)
    }

    @Test
    fun theWaterfallAsksTheHigherFloorFirst() {
        // The units are listed low first; the order asserted below shows the waterfall puts the
        // 2.0 floor before the 1.0 floor.
        serveInterstitials(unit("AdMob", "stand-in/interstitial-low") to 1.0, unit("AdMob", "stand-in/interstitial") to 2.0)
        openApp()
        waitUntil { MainActivity.adManager.isReady }
        val waterfall = interstitials().waterfallManager
        assertEquals(listOf("stand-in/interstitial", "stand-in/interstitial-low"), waterfall.units.map { it.placementId })
        assertEquals("stand-in/interstitial", waterfall.peekAd()!!.placementId)
    }

    @Test
    fun anAdMobNativeAdShowsItsAssetsInALayoutBuiltOnNativeViewAndDestroyReleasesIt() {
        val app = openApp()
        var loaded: NativeAd? = null
        var clicks = 0
        // The ad is loaded straight through AdLoader, so the test holds the NativeAd itself and
        // can count the clicks it reports.
        AdLoader.Builder(app.activity, "stand-in/native").forNativeAd { loaded = it }
            .withAdListener(object : AdListener() {
                override fun onAdClicked() {
                    clicks++
                }
            }).build().loadAd(AdRequest.Builder().build())
        waitUntil { loaded != null }

        val ad = AdMobNativeAd(loaded!!)
        val layout = NativeAdLayout(app.activity)
        val headline = TextView(app.activity)
        val media = FrameLayout(app.activity)
        layout.addView(headline)
        layout.addView(media)
        layout.headlineView = headline
        layout.mediaView = media
        app.activity.addContentView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300))
        // As the assertions check, setNativeAd wraps the layout's children in a NativeAdView at
        // index 0 and puts a MediaView into the frame set as mediaView.
        layout.setNativeAd(ad)

        val adView = layout.getChildAt(0) as NativeAdView
        assertSame(loaded, adView.nativeAd)
        assertSame(headline, adView.headlineView)
        assertEquals(loaded!!.headline, headline.text.toString())
        assertTrue(media.getChildAt(0) is MediaView)
        // A click on a registered asset view must reach the AdListener exactly once.
        headline.performClick()
        assertEquals(1, clicks)

        ad.destroy()
        assertTrue(loaded!!.isDestroyed)
        assertThrows(IllegalStateException::class.java) { ad.registerView(layout) }
    }

    @Test
    fun aConsentFlowStartedDuringAnInterstitialShowsWhenTheAdCloses() {
        serveConfig("policy" to "gdpr")
        val app = openApp()
        waitUntil { MainActivity.adManager.isReady }
        app.activity.loadAd()
        waitUntil { interstitialClose() != null }
        // The flow is requested while the interstitial is on screen; the consent sheet must not
        // appear until the ad closes.
        SdkServices.consentManager.flags = 1
        SdkServices.consentManager.showFlow(ads.ConsentRequest())
        app.settle()
        assertTrue(shownDialog() !is ConsentBottomSheet)

        interstitialClose()!!.performClick()
        waitUntil { shownDialog() is ConsentBottomSheet }
    }

    @Test
    fun aNetworkUnlockedAfterItsInitWasDelayedInitializesAndTellsItsListener() {
        val adapter = SdkServices.adapterRegistry.findAdapter("myTarget")!!
        val told = ArrayList<String?>()
        // Locking first makes initialize defer: the listener hears the delay message, then null
        // once unlock runs the real initialization.
        adapter.lockInitializeNetwork("myTarget")
        adapter.initialize(object : InitializationListener {
            override fun onMediationInitialized(wrapper: NetworkAdapter) {
                told.add(wrapper.errorMessage)
            }
        })
        adapter.unlockInitializeNetwork("myTarget")
        assertTrue(adapter.isInitialized())
        assertEquals(listOf("Delayed init cause by locked another network", null), told)
    }

    @Test
    fun anAdapterFailingItsVerificationTellsTheListenerOfInitialize() {
        val told = ArrayList<String?>()
        // The registry returns an adapter for an unknown name; its initialize reports "Invalid"
        // through the listener rather than throwing.
        SdkServices.adapterRegistry.findAdapter("NoSuchNetwork")!!.initialize(object : InitializationListener {
            override fun onMediationInitialized(wrapper: NetworkAdapter) {
                told.add(wrapper.errorMessage)
            }
        })
        assertEquals(listOf("Invalid"), told)
    }

    @Test
    fun aRepeatingTaskPostedWithAShortDelayRunsAfterItAndRepeats() {
        var runs = 0
        ThreadUtils.runDelayed(20, object : TaskBase() {
            // Returning true asks for another run: runs goes 1 (true), 2 (true), 3 (false), so the
            // task stops after three.
            override fun invoke() = ++runs < 3
        })
        // At 19 ms the 20 ms delay has not elapsed yet, so nothing has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(19))
        assertEquals(0, runs)
        // Within the next 100 ms of looper time, all three runs take place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(3, runs)
    }

    @Test
    fun aConsentFormThatFailsToLoadOfflineIsLoadedAgainAfterAPause() {
        // Applies the mediation config from the application by hand, since openApp is not called
        // in this test.
        SdkServices.applyMediationConfig(AppProvider(RuntimeEnvironment.getApplication(), null))
        val platform = UmpConsentPlatform(RuntimeEnvironment.getApplication())
        platform.activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        platform.onConsentFormLoadFailure(FormError(2, "offline"))
        shadowOf(Looper.getMainLooper()).idle()
        // Right after the failure nothing is shown; the reload waits on the looper clock.
        assertEquals(null, shownDialog())
        // Five seconds of looper time let the reload happen and show the form.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(shownDialog() != null)
    }

    private fun interstitials() = SdkServices.managers.values.first().get()!!.interstitialManager

    /**
     * One unit entry as the config lists it: the network name, the placement id and flags 0.
     */
    private fun unit(network: String, id: String) = JSONObject(mapOf("net" to network, "id" to id, "flags" to 0))

    /** Serves these units for interstitials only, with their floors. */
    private fun serveInterstitials(vararg units: Pair<JSONObject, Double>) {
        // Each list gets one entry per unit, in the same order: floorsFirst gets -1.0 for every
        // unit and floorsSecond the given floor. For example, units at 3.0 and 2.0 give
        // [-1.0,-1.0] and [3.0,2.0].
        serveConfig(
            "units" to JSONArray(units.map { it.first }),
            "floorsFirst" to JSONArray(units.map { -1.0 }),
            "floorsSecond" to JSONArray(units.map { it.second }))
    }
}
