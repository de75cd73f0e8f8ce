/*
 * Checks that every screen reports one AppMetrica event when it opens, by reading the library's
 * log under the AppMetrica tag. The test activates Metrica itself with logs on and walks the start
 * flow. It then navigates straight to each remaining route and expects exactly one new event per
 * route.
 */
package zenrera.letsplay.app

import com.yandex.metrica.YandexMetrica
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.yandex.metrica.YandexMetricaConfig

@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (instrumentedPackages sets it apart), so that Metrica is first activated
// here, by the test, with its log on; the log tells each event that Metrica receives.
@Config(instrumentedPackages = ["backend"])
class MetricaEventsTest : AppTest() {

    /**
     * Events already returned by received, so each call yields only what was logged since the call
     * before it.
     */
    private val events = mutableListOf<String>()

    private fun received(): List<String> {
        // Each "Event received: X" line yields X, and other lines are dropped. The log holds every
        // event since the start, so the ones already seen are skipped: with 3 in events and 4 in
        // the log, only the fourth is returned.
        val all = ShadowLog.getLogsForTag("AppMetrica").mapNotNull { Regex("Event received: (\\S+)").find(it.msg)?.groupValues?.get(1) }
        return all.drop(events.size).also { events += it }
    }

    @Test
    fun eachScreenReportsItsEvent() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Activation comes before launch so that the event of the privacy screen is logged too.
        YandexMetrica.activate(context, YandexMetricaConfig.newConfigBuilder(context.getString(R.string.metrica_api_key)).withLogs().build())
        app.launch()
        app.waitFor("Continue")
        app.tap("Continue")
        app.waitFor("See all")
        assertEquals(listOf("PpScreen", "LoadScreen", "FirstMainScreen"), received())

        val screens = mapOf(
            "ShluguqMain" to "MainScreen", "ShluguqMod" to "ModScreen", "ShluguqModAtt" to "ModAttScreen",
            "ShluguqHelp" to "HelpScreen", "ShluguqFinish" to "FinishScreen", "ShluguqListMod" to "ListModScreen",
            "ShluguqSecondMain" to "SecondMainScreen", "ShluguqAboutGame" to "AboutGameScreen",
            "ShluguqMore" to "MoreScreen", "ShluguqMoreRobloxInfo" to "MoreRobloxInfoScreen",
            "ShluguqWallapers" to "WallapersScreen", "ShluguqWallaper" to "WallaperScreen",
            "ShluguqAnotherGames" to "AnotherGamesScreen"
        )
        for ((route, event) in screens) {
            // navigate must run on the main thread. settle then lets the screen compose and send
            // its event before the log is read.
            app.activity.runOnUiThread { app.activity.navController.navigate(route) }
            app.settle()
            assertEquals(route, listOf(event), received())
        }
    }
}
