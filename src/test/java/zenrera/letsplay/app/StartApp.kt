package zenrera.letsplay.app

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import backend.BackendStandIn
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (see README): brings up the backend stand-in, starts the app through its
 * manifest, then taps the buttons named in the "taps" property (one per line), printing the
 * texts on screen and saving target/screens/step-N.png after each step.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun start() {
        BackendStandIn.start()
        val app = AppDriver(rule).launch()
        // One label per line. Blank lines are skipped, and with no "taps" property no taps run.
        val taps = System.getProperty("taps", "").lines().map { it.trim() }.filter { it.isNotEmpty() }
        app.settle(5000)
        // Step 0 is the first screen, before any tap.
        show(app, 0, "start")
        taps.forEachIndexed { i, label ->
            if (label == "back") app.back() else app.tap(label)
            app.settle(2500)
            show(app, i + 1, "tap \"$label\"")
        }
    }

    private fun show(app: AppDriver, step: Int, what: String) {
        // The step number matches the printed step, so the output lines and files pair up.
        val file = File("target/screens/step-$step.png")
        app.screenshot(file)
        println("---- step $step: $what, screen ${app.route()} -> $file")
        app.texts().forEach { println("  $it") }
        app.toast()?.let { println("  toast: $it") }
    }
}
