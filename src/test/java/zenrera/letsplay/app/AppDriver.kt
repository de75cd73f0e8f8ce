package zenrera.letsplay.app

import android.app.AlertDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import backend.BackendStandIn
import org.junit.After
import org.junit.Before
import org.junit.Rule
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.ui.screens.AppSettings
import storage.AppStorage
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** A test of the app against the backend stand-in, which each test starts with its own data. */
abstract class AppTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    /**
     * Created before any activity exists. launch() must run before scenario or activity are used.
     */
    val app = AppDriver(rule)

    @Before
    fun startBackend() = BackendStandIn.start()

    @After
    fun stopBackend() {
        // Clears the canned answer, so the next test gets BackendStandIn's normal responses.
        BackendStandIn.answer = null
        BackendStandIn.stop()
    }
}

/**
 * Drives the app as a user would: starts MainActivity through its manifest, waits for the screen
 * to settle, reads the texts on it, taps by text and saves screenshots.
 */
class AppDriver(private val rule: ComposeTestRule) {
    lateinit var scenario: ActivityScenario<MainActivity>
    lateinit var activity: MainActivity

    val prefs get() = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("", Context.MODE_PRIVATE)

    /** Clears what a previous app start left in this JVM, then launches MainActivity. */
    fun launch(): AppDriver {
        // These statics outlive an activity in the same JVM. Without this reset, a second launch
        // would start with the previous run's data and selections.
        AppStorage.appData = null
        AppSettings.modIndex = -1
        AppSettings.wallpaperIndex = -1
        MainActivity.initialized = false
        scenario = ActivityScenario.launch(MainActivity::class.java)
        scenario.onActivity { activity = it }
        return this
    }

    /** A later start: the privacy screen was accepted; waits for the first main screen. */
    fun launchLoaded(): AppDriver {
        // commit, not apply, so the flag is written before MainActivity reads it at launch.
        prefs.edit().putBoolean("IS_PP_SHOW", false).commit()
        launch()
        check(waitFor("See all"))
        return this
    }

    /** Lets the app work for a while: background threads, the network and the main looper. */
    fun settle(millis: Long = 300) {
        val end = System.currentTimeMillis() + millis
        // do-while, so even a zero duration runs one pass.
        do {
            shadowOf(Looper.getMainLooper()).idle()
            rule.waitForIdle()
            // The short sleep gives background threads and the network time to post work between
            // idles.
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    /** Settles until [text] is on screen, for at most [millis]. */
    fun waitFor(text: String, millis: Long = 10000): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            settle(100)
            if (texts().any { it.contains(text) }) return true
        }
        return false
    }

    fun route(): String? = activity.navController.currentDestination?.route

    /** The texts on the screen, in order: Compose texts, then an open dialog's. */
    fun texts(): List<String> {
        val out = mutableListOf<String>()
        // Fetching the root can fail while no composition is shown. The dialog texts are collected
        // either way.
        try {
            collect(rule.onRoot(useUnmergedTree = true).fetchSemanticsNode(), out)
        } catch (e: Throwable) {
        }
        dialog()?.let { d ->
            out += listOfNotNull(
                shadowOf(d).title?.toString(), shadowOf(d).message?.toString(),
                d.getButton(AlertDialog.BUTTON_POSITIVE)?.text?.toString()
            )
        }
        return out
    }

    private fun collect(node: SemanticsNode, out: MutableList<String>) {
        // A node can hold several text strings, and each one is added.
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        node.children.forEach { collect(it, out) }
    }

    /**
     * The latest dialog stays recorded after it is dismissed, so isShowing filters out a closed
     * one.
     */
    fun dialog(): AlertDialog? = (ShadowAlertDialog.getLatestAlertDialog())?.takeIf { it.isShowing }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /** Taps the button with this text: in an open dialog, or else on the Compose screen. */
    fun tap(text: String) {
        val d = dialog()
        // The dialog's button is used only when its text matches. Otherwise the tap goes to
        // Compose, even with a dialog open.
        if (d != null && d.getButton(AlertDialog.BUTTON_POSITIVE)?.text?.toString() == text) {
            d.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        } else {
            node(text).performClick()
        }
        settle()
    }

    /** The [index]th node with this text, scrolled into view when a lazy list has not composed it. */
    fun node(text: String, index: Int = 0): SemanticsNodeInteraction {
        // A lazy list composes only the visible items, so a missing node is brought in by
        // scrolling the first scrollable node to it.
        if (rule.onAllNodesWithText(text).fetchSemanticsNodes().size <= index) {
            rule.onAllNodes(hasScrollAction())[0].performScrollToNode(hasText(text))
        }
        val node = rule.onAllNodesWithText(text)[index]
        try {
            // performScrollTo fails for nodes outside a scroll container. The node is returned
            // anyway.
            node.performScrollTo()
        } catch (e: Throwable) {
        }
        return node
    }

    fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
    }

    /** Saves what the window shows as a PNG. */
    fun screenshot(file: File) {
        val view = activity.window.decorView
        // Needs a laid-out decor view, because createBitmap throws on a zero width or height.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
