/*
 * Checks the app's way in from launch to the first main screen. On a first launch the app stops on
 * the privacy route until Continue stores IS_PP_SHOW as false; later launches pass through the
 * preload and postload routes straight to the first main screen; a failed load leaves the app on
 * the load route with a dialog whose button loads again. Each test sets IS_PP_SHOW and the
 * BackendStandIn state before launch, because the app reads them as it starts.
 */
package zenrera.letsplay.app

import backend.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The way in: splash, privacy screen, loading from the backend and its error dialog. */
@RunWith(RobolectricTestRunner::class)
class AppFlowTest : AppTest() {

    /** The index of the loader's marker among its three positions, or -1. */
    private fun splashStep(): Int {
        // The splash is recognised only by its exact shape: four texts, the title first, then
        // three positions of which one holds the marker. indexOf over the last three gives 0, 1 or
        // 2, and gives -1 on any other screen.
        val t = app.texts()
        return if (t.size == 4 && t[0] == "Let's Play") t.drop(1).indexOf("●") else -1
    }

    @Test
    fun firstStartShowsTheSplashStepsThenPrivacyAndContinueStoresIt() {
        app.launch()
        assertTrue(app.waitFor("Continue"))
        assertEquals("ShluguqPp", app.route())
        // The default true means that a missing key also reads as "show the privacy screen", so
        // this check passes on a clean store.
        assertTrue(app.prefs.getBoolean("IS_PP_SHOW", true))

        app.tap("Continue")
        assertFalse(app.prefs.getBoolean("IS_PP_SHOW", true))
        // The splash after loading, sampled while it shows.
        val steps = mutableListOf<Int>()
        // The route is sampled every 50 ms. A step is added only when it differs from the last one
        // added, so a marker held over several samples counts once. The expected result is the
        // three positions, visited in order.
        while (app.route() != "ShluguqFirstMain") {
            app.settle(50)
            val step = if (app.route() == "ShluguqPostload") splashStep() else -1
            if (step >= 0 && steps.lastOrNull() != step) steps += step
        }
        assertEquals(listOf(0, 1, 2), steps)
        assertTrue(app.waitFor("See all"))
    }

    @Test
    fun laterStartsSkipPrivacyAndLoadTheDataIntoStorage() {
        // The flag is committed before launch so that the app reads it on this very start and
        // skips the privacy route.
        app.prefs.edit().putBoolean("IS_PP_SHOW", false).commit()
        app.launch()
        val routes = mutableSetOf<String?>()
        while (app.route() != "ShluguqFirstMain") {
            app.settle(50)
            routes += app.route()
        }
        assertFalse("ShluguqPp" in routes)
        assertTrue(routes.toString(), routes.containsAll(listOf("ShluguqPreload", "ShluguqPostload")))
        // DATA holds the body that the app stored after loading, and Castle Builder is one of the
        // mods in that data.
        assertTrue(app.prefs.getString("DATA", "")!!.contains("Castle Builder"))
        // The recorded request must carry the data path, the app's package name and the language
        // en. The full list is printed if none matches.
        assertTrue(BackendStandIn.requests.toString(), BackendStandIn.requests.any { it.contains("/api/data zenrera.letsplay.app en") })
        assertTrue(app.waitFor("Speed Run Pack"))
    }

    @Test
    fun withTheBackendDownTheErrorDialogShowsAndItsButtonLoadsAgain() {
        // Stopping the backend before launch makes the first load fail. Starting it again before
        // the tap lets the retry succeed.
        BackendStandIn.stop()
        app.prefs.edit().putBoolean("IS_PP_SHOW", false).commit()
        app.launch()
        assertTrue(app.waitFor("No connection"))
        assertEquals("ShluguqLoad", app.route())

        BackendStandIn.start()
        app.tap("Try again")
        assertTrue(app.waitFor("See all"))
        assertEquals("ShluguqFirstMain", app.route())
    }

    @Test
    fun anErrorStatusOrABodyThatIsNotTheDataShowsTheErrorDialog() {
        app.prefs.edit().putBoolean("IS_PP_SHOW", false).commit()
        // Each pair is a status and a body served as BackendStandIn.answer: a 500, and a 200 with
        // an empty body. Both must end in the error dialog, with nothing stored under DATA.
        for (answer in listOf(500 to "{}", 200 to "")) {
            BackendStandIn.answer = answer
            app.launch()
            assertTrue(answer.toString(), app.waitFor("No connection"))
            assertEquals("", app.prefs.getString("DATA", ""))
            // The dialog is dismissed and the scenario closed so the next pass starts with no
            // dialog showing. launch then resets the static state.
            app.dialog()!!.dismiss()
            app.scenario.close()
        }
    }
}
