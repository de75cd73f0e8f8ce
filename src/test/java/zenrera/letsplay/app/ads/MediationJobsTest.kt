package zenrera.letsplay.app.ads

import com.velvovik.internal.services.SdkServices
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import zenrera.letsplay.app.MainActivity

@RunWith(RobolectricTestRunner::class)
class MediationJobsTest : AdsTest() {

    @Test
    fun aNetworkWithNoAdapterIsSkippedAsNotFoundAndTheOthersServe() {
        serveInterstitials(unit("NoSuchNetwork", "stand-in/unknown") to 3.0, unit("AdMob", "stand-in/interstitial") to 2.0)
        openApp()
        waitUntil { MainActivity.adManager.isReady }
        val waterfall = interstitials().waterfallManager
        assertTrue(waterfall.units[0].error!!.endsWith("Not found"))
        assertEquals("stand-in/interstitial", waterfall.peekAd()!!.placementId)
    }

    @Test
    fun theWaterfallAsksTheHigherFloorFirst() {
        serveInterstitials(unit("AdMob", "stand-in/interstitial-low") to 1.0, unit("AdMob", "stand-in/interstitial") to 2.0)
        openApp()
        waitUntil { MainActivity.adManager.isReady }
        val waterfall = interstitials().waterfallManager
        assertEquals(listOf("stand-in/interstitial", "stand-in/interstitial-low"), waterfall.units.map { it.placementId })
        assertEquals("stand-in/interstitial", waterfall.peekAd()!!.placementId)
    }

    private fun interstitials() = SdkServices.managers.values.first().get()!!.interstitialManager

    private fun unit(network: String, id: String) = JSONObject(mapOf("net" to network, "id" to id, "flags" to 0))

    /** Serves these units for interstitials only, with their floors. */
    private fun serveInterstitials(vararg units: Pair<JSONObject, Double>) {
        serveConfig(
            "units" to JSONArray(units.map { it.first }),
            "floorsFirst" to JSONArray(units.map { -1.0 }),
            "floorsSecond" to JSONArray(units.map { it.second }))
    }
}
