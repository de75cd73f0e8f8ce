/*
 * Builds a scrolling screen for one mod, taken from app data that is parsed from shared
 * preferences into the AppStorage singleton on first use. The chosen mod's index lives in
 * AppSettings.modIndex, where -1 means it has not been loaded yet; in that case the saved index is
 * read from preferences (default 0) and cached there. The mod is passed to several item builders
 * inside a LazyColumn, with a footer below the list. A ModAttObserver is attached to the
 * composition's lifecycle and removed when the composition leaves.
 */
package zenrera.letsplay.app.screen

import app.model.AppData
import app.model.Mod
import app.ui.screens.AppSettings
import storage.AppStorage
import android.content.Context.MODE_PRIVATE
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import components.ScreenFooter
import components.ScreenBackground
import zenrera.letsplay.app.MainActivity
import com.google.gson.Gson

@Composable
fun ModAttScreen(activity: MainActivity) {
    // The mod list is parsed from JSON in preferences once and then kept in AppStorage.
    if (AppStorage.appData == null) {
        val prefs = activity.getSharedPreferences("", MODE_PRIVATE)
        val json = prefs.getString("DATA", "")
        AppStorage.appData = Gson().fromJson(json, AppData::class.java)
    }
    // This requires that AppData was parsed above or set earlier; if the parse gave no object, the
    // assertion throws.
    val data = AppStorage.appData!!
    // The index must lie within data.mods, so an out-of-range saved index throws here.
    val mod: Mod = data.mods[
        if (AppSettings.modIndex == -1) {
            val prefs = activity.getSharedPreferences("", MODE_PRIVATE)
            AppSettings.modIndex = prefs.getInt("THIS_MOD_INDEX", 0)
            AppSettings.modIndex
        } else AppSettings.modIndex
    ]

    ScreenBackground()
    Column(Modifier.fillMaxSize()) {
        LazyColumn(
            Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Items that need arguments are built inside a lambda and invoked with the item scope,
            // while fixed items are passed directly as content.
            item { ScreenTextItemLambda(activity, mod)(this) }
            item { FirstItemTextLambda(mod)(this) }
            item(content = MainScreenItems.placeholderItemA)
            item(content = MainScreenItems.titleTextItemB)
            item(content = MainScreenItems.placeholderItemC)
            item(content = MainScreenItems.titleTextItemD)
            item(content = MainScreenItems.placeholderItemE)
            item(content = FirstButtonItem(activity))
            item(content = MainScreenItems.placeholderItemF)
            item { SupportButtonItem(activity, mod)(this) }
            item(content = MainScreenItems.placeholderItemG)
        }
        ScreenFooter(activity)
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // The effect is keyed on the lifecycle owner, so a new owner disposes the old registration
    // before a fresh observer is attached.
    DisposableEffect(lifecycleOwner) {
        val observer = ModAttObserver(activity)
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
