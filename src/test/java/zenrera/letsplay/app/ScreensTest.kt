/*
 * Runs each screen on the backend's data and checks where its buttons lead and what they leave
 * behind: routes, indexes in SharedPreferences, AppSettings, toasts, started intents, the
 * clipboard and MediaStore inserts. Most tests start with launchLoaded and reach deeper screens by
 * one tap path: a mod, Details, How to play, then Next. Robolectric shadows record started
 * activities, content-resolver inserts and toasts, so each can be read back after the tap that
 * caused it.
 */
package zenrera.letsplay.app

import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.provider.MediaStore
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.height
import androidx.compose.ui.test.performClick
import app.ui.screens.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zenrera.letsplay.app.screen.saveWallpaper

/** Each screen of the app on the backend's data, and what its buttons do. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest : AppTest() {

    /**
     * Taps by position among all clickable nodes in tree order. This reaches controls that have no
     * text to match.
     */
    private fun tapClickable(index: Int) {
        rule.onAllNodes(hasClickAction())[index].performClick()
        app.settle()
    }

    /**
     * Takes the next started-activity intent from the shadow. Each call consumes one, so reads
     * must follow the taps in order.
     */
    private fun startedIntent(): Intent = shadowOf(app.activity).nextStartedActivity

    @Test
    fun theHeaderCaretAndBackReturnAndStartClearsTheWayBack() {
        app.launchLoaded()
        app.tap("See all")
        assertEquals("ShluguqListMod", app.route())
        // The first clickable node on the list screen leads back to the first main screen.
        tapClickable(0)
        assertEquals("ShluguqFirstMain", app.route())

        app.tap("Speed Run Pack")
        app.tap("Details")
        app.tap("How to play")
        app.tap("Next")
        app.tap("Quick start")
        assertEquals("ShluguqMain", app.route())
        app.back()
        assertEquals("ShluguqSecondMain", app.route())
        app.tap("Quick start")
        app.tap("Start")
        assertEquals("ShluguqFirstMain", app.route())
        // Start must also clear the back stack, leaving one entry with a route. Entries without a
        // route are not counted.
        assertEquals(1, app.activity.navController.currentBackStack.value.count { it.destination.route != null })
    }

    @Test
    fun theModsRowAndGridOpenTheChosenModAndItsSecondScreen() {
        app.launchLoaded()
        app.tap("Castle Builder")
        assertEquals("ShluguqMod", app.route())
        assertTrue(app.texts().containsAll(listOf("Castle Builder", "Walls, towers and gates for your castle.")))
        app.back()

        app.tap("See all")
        app.tap("Night Sky")
        // Night Sky is stored under THIS_MOD_INDEX as 3.
        assertEquals(3, app.prefs.getInt("THIS_MOD_INDEX", -1))
        assertTrue(app.texts().containsAll(listOf("Night Sky", "A starry sky for every server.")))
        app.tap("Details")
        assertEquals("ShluguqModAtt", app.route())
        // take(2) checks the order too: the mod's name comes before the Play now button.
        assertEquals(listOf("Night Sky", "Play now"), app.texts().take(2))
    }

    @Test
    fun helpLeadsToWallpapersNewsMoreAndTheMenu() {
        app.launchLoaded()
        app.tap("Speed Run Pack")
        app.tap("Details")
        app.tap("How to play")
        assertEquals("ShluguqHelp", app.route())
        // Each button is tapped from Help, and back returns to Help, so every pair starts from the
        // same screen.
        for ((button, route) in listOf(
            "Wallpapers" to "ShluguqWallapers", "Game news" to "ShluguqMoreRobloxInfo",
            "More" to "ShluguqMore", "Next" to "ShluguqSecondMain"
        )) {
            app.tap(button)
            assertEquals(route, app.route())
            app.back()
        }
    }

    @Test
    fun theThemeTitleHasRoomAndTheNextListLeavesTheFooterItsSpace() {
        app.launchLoaded()
        // A height above zero shows that the title is laid out and not squeezed out.
        assertTrue(app.node("Play together").getBoundsInRoot().height > 0.dp)
        app.tap("Speed Run Pack")
        app.tap("Details")
        app.tap("How to play")
        app.tap("Next")
        // Both bounds are in root coordinates. The first scrollable list on the Next screen must
        // end at least 50 dp above the root's bottom.
        val root = rule.onRoot(useUnmergedTree = true).getBoundsInRoot()
        val list = rule.onAllNodes(hasScrollAction())[0].getBoundsInRoot()
        assertTrue("$list in $root", root.bottom - list.bottom >= 50.dp)
    }

    @Test
    fun aWallpaperOfTheGridOpensAndSavesToPictures() {
        app.launchLoaded()
        app.tap("Speed Run Pack")
        app.tap("Details")
        app.tap("How to play")
        app.tap("Wallpapers")
        // The clickable at index 2 on the wallpaper screen opens wallpaper 1. The index is stored
        // in both SharedPreferences and AppSettings.
        tapClickable(2)
        assertEquals("ShluguqWallaper", app.route())
        assertEquals(1, app.prefs.getInt("THIS_WALLAPER_INDEX", -1))
        assertEquals(1, AppSettings.wallpaperIndex)

        app.tap("Save")
        assertEquals("Saved to Pictures", app.toast())
        // single also asserts that Save made exactly one insert: a PNG into external images, under
        // Pictures.
        val saved = shadowOf(app.activity.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.uri)
        assertEquals("image/png", saved.contentValues.getAsString(MediaStore.Images.Media.MIME_TYPE))
        assertEquals("Pictures", saved.contentValues.getAsString(MediaStore.Images.Media.RELATIVE_PATH))
    }

    @Test
    fun aWallpaperThatCannotBeReadShowsTheErrorToast() {
        app.launchLoaded()
        // Calls saveWallpaper directly with a name that doesn't resolve, on the UI thread, so that
        // the failure toast appears.
        app.activity.runOnUiThread { saveWallpaper(app.activity, "missing.png") }
        app.settle()
        assertEquals("Could not save the image", app.toast())
    }

    @Test
    fun eachMoreItemCopiesItsTextToTheClipboard() {
        app.launchLoaded()
        app.activity.runOnUiThread { app.activity.navController.navigate("ShluguqMore") }
        app.settle()
        assertTrue(app.texts().containsAll(listOf("Promo code BUILD", "BUILD-2026-FREE", "Promo code PETS")))
        // Index 1 picks the second Copy button. The clipboard must then hold the code of the
        // second promo item, not the first.
        app.node("Copy", 1).performClick()
        val clipboard = app.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("PETS-2026-HAT", clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun newsOtherGamesAndAboutGameShowTheBackendData() {
        app.launchLoaded()
        app.tap("Speed Run Pack")
        app.tap("Details")
        app.tap("How to play")
        app.tap("Game news")
        assertTrue(app.texts().containsAll(listOf("Update 1: new maps and a faster lobby.", "Update 2: trading between friends.")))
        app.back()
        app.tap("Next")
        app.tap("Other games")
        assertTrue(app.texts().containsAll(listOf("Tower Climb", "Climb the tower before the lava rises.")))
        app.back()
        app.tap("About the game")
        assertTrue(app.texts().contains("A guide with mods, wallpapers and news for your favourite game."))
    }

    @Test
    fun thePrivacyScreenLinksOpenTheirPages() {
        app.launch()
        assertTrue(app.waitFor("Continue"))
        app.tap("Website")
        // Robolectric only records the intent and opens no page, so the URI is read back from the
        // recorded intent.
        assertEquals("http://127.0.0.1:8089/about", startedIntent().dataString)
        app.tap("Policy")
        val policy = startedIntent()
        assertEquals(Intent.ACTION_VIEW, policy.action)
        assertEquals("http://127.0.0.1:8089/privacy", policy.dataString)
    }

    @Test
    fun launchingTheGameWhenItIsNotInstalledShowsAToast() {
        app.launchLoaded()
        app.tap("Speed Run Pack")
        app.tap("Details")
        app.tap("Launch the game")
        assertEquals("The game is not installed", app.toast())
        // With no game package installed, the app shows the toast and stays on ModAtt.
        assertEquals("ShluguqModAtt", app.route())
    }

    @Test
    fun launchingTheInstalledGameOpensItsPlaceThenTheFinishScreenRatesAndExits() {
        // Installs the game's package with a launcher activity so that the app finds it. The app
        // then starts ActivityProtocolLaunch with the place URI rather than that launcher.
        val pm = shadowOf(androidx.test.core.app.ApplicationProvider.getApplicationContext<Context>().packageManager)
        pm.installPackage(PackageInfo().apply { packageName = "com.roblox.client" })
        val launcher = ComponentName("com.roblox.client", "com.roblox.client.Launcher")
        pm.addActivityIfNotPresent(launcher)
        pm.addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })

        app.launchLoaded()
        app.tap("Castle Builder")
        app.tap("Details")
        app.tap("Launch the game")
        val game = startedIntent()
        assertEquals("com.roblox.client.ActivityProtocolLaunch", game.component!!.className)
        // The place URI carries the id given for Castle Builder.
        assertEquals("robloxmobile://placeID=2727", game.dataString)
        assertEquals("ShluguqFinish", app.route())

        app.tap("Rate the app")
        assertEquals("market://details?id=zenrera.letsplay.app", startedIntent().dataString)
        app.tap("Exit")
        // Exit finishes the activity instead of navigating.
        assertTrue(app.activity.isFinishing)
    }
}
