/*
 * Checks ad rules that come from the served config: the waterfall order with its floors, a decline
 * in the Google UMP consent form that is kept across starts, and the interstitial interval. Each
 * test calls serveConfig before openApp, so the app starts with that config.
 */
package zenrera.letsplay.app.ads

import android.widget.Button
import com.google.android.ump.ConsentForm
import com.velvovik.internal.services.SdkServices
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import zenrera.letsplay.app.MainActivity

@RunWith(RobolectricTestRunner::class)
class AdsRulesTest : AdsTest() {

    @Test
    fun waterfallGoesOnToTheNextUnitWhenTheHigherOneHasNoFill() {
        // The first unit is the no-fill one. The banner that shows must come from the second unit,
        // so the waterfall moved past the no-fill.
        serveConfig(
            "units" to JSONArray(listOf(
                JSONObject(mapOf("net" to "AdMob", "id" to "stand-in/no-fill", "flags" to 0)),
                JSONObject(mapOf("net" to "AdMob", "id" to "stand-in/banner", "flags" to 0)))),
            "floorsFirst" to JSONArray(listOf(3.0, 1.0)),
            "floorsSecond" to JSONArray(listOf(-1.0, -1.0)))
        openApp()
        waitUntil { adView() != null }
        assertEquals("stand-in/banner", MainActivity.bannerView.currentAd!!.agent.placementId)
    }

    @Test
    fun googleConsentFormDeclineIsStoredAndReadBackOnTheNextStart() {
        serveConfig("consentFlowMode" to 2, "policy" to "gdpr")
        var app = openApp()
        // DO_NOT_CONSENT serves as the button label searched for in the shown form dialog.
        waitUntil { formButton(ConsentForm.DO_NOT_CONSENT) != null }
        formButton(ConsentForm.DO_NOT_CONSENT)!!.performClick()
        waitUntil { adView() != null }
        // The decline is kept as consentState 2.
        assertEquals(2, SdkServices.privacySettings.consentState)

        app.scenario.close()
        newProcess()
        app = openApp()
        waitUntil { adView() != null }
        // Only one dialog over both starts had the decline button, so the form was not shown again
        // on the second start.
        assertEquals(1, ShadowDialog.getShownDialogs().count { button(it, ConsentForm.DO_NOT_CONSENT) != null })
        assertEquals(2, SdkServices.privacySettings.consentState)
    }

    @Test
    fun interstitialIsNotReadyAgainBeforeTheIntervalHasPassed() {
        serveConfig("interstitialSec" to 60)
        val app = openApp()
        waitUntil { MainActivity.adManager.isReady }
        app.activity.loadAd()
        waitUntil { interstitialClose() != null }
        interstitialClose()!!.performClick()

        // The manager is reached through the first value in SdkServices.managers, read with get().
        val manager = SdkServices.managers.values.first().get()!!
        waitUntil { manager.interstitialManager.canShow() }
        // With the interval set to 60 seconds, isReady stays false even after canShow turns true.
        assertFalse(MainActivity.adManager.isReady)
    }

    private fun formButton(label: String): Button? = shownDialog()?.let { button(it, label) }

    private fun button(dialog: android.app.Dialog, label: String): Button? {
        val found = ArrayList<android.view.View>()
        // findViewsWithText also matches views whose text merely contains the label, in any case,
        // so the result is narrowed to a Button with exactly this text.
        dialog.window!!.decorView.findViewsWithText(found, label, android.view.View.FIND_VIEWS_WITH_TEXT)
        return found.filterIsInstance<Button>().firstOrNull { it.text == label }
    }
}
