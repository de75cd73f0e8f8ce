/*
 * Shows the details screen for the currently selected mod. It loads the app data from the "DATA"
 * preference as JSON if it is not already cached in AppStorage, then resolves the mod index from
 * AppSettings or from preferences. It builds a fixed sequence of list items for that mod, adds a
 * footer and registers ModObserver for the screen's lifetime.
 */
package zenrera.letsplay.app.screen

import app.ui.screens.AppSettings
import storage.AppStorage
import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import zenrera.letsplay.app.MainActivity
import com.google.gson.Gson
import components.ScreenFooter
import components.ScreenBackground
import app.model.AppData

@Composable
fun showMod(mainActivity: MainActivity) {
    // The parsed data is cached in AppStorage, so later compositions skip the preferences read and
    // the JSON parse.
    if (AppStorage.appData == null) {
        val sharedPreferences = mainActivity.getSharedPreferences("", Context.MODE_PRIVATE)
        AppStorage.appData = Gson().fromJson(sharedPreferences.getString("DATA", ""), AppData::class.java)
    }
    // -1 means the selected index has not been read from the preferences yet
    val thisMod = AppStorage.appData!!.mods[if (AppSettings.modIndex != -1) AppSettings.modIndex else run {
        // A missing key yields index 0; the stored index must lie within mods, or the list access
        // throws.
        AppSettings.modIndex = mainActivity.getSharedPreferences("", Context.MODE_PRIVATE).getInt("THIS_MOD_INDEX", 0)
        AppSettings.modIndex
    }]
    ScreenBackground()
    Column(Modifier.fillMaxSize()) {
        LazyColumn(
            Modifier.fillMaxWidth().statusBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The item order is fixed: title, first text, placeholder, details, placeholder,
            // button, placeholder.
            item { ScreenTextItemLambda(mainActivity, thisMod)(this) }
            item { FirstItemTextLambda(thisMod)(this) }
            item(content = MainScreenItems.placeholderItemA)
            item { ModDetailsItem(thisMod) }
            item(content = MainScreenItems.placeholderItemE)
            item { ModAttButtonItemLambda(mainActivity).Content(this) }
            item(content = MainScreenItems.placeholderItemG)
        }
        ScreenFooter(mainActivity)
    }
    val current = LocalLifecycleOwner.current
    // Keyed on the owner, so the observer is moved when the owner changes and removed by
    // LifecycleDetacher.
    DisposableEffect(current) {
        val observer = ModObserver(mainActivity)
        current.lifecycle.addObserver(observer)
        LifecycleDetacher(current, observer)
    }
}
