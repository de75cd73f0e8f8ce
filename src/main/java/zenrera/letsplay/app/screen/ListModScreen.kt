/*
 * Builds the mods screen as a column of header, two-column lazy grid and footer over a background.
 * The grid's cell count is the size of AppStorage.appData.mods, which is parsed from JSON in
 * shared preferences with Gson whenever appData is still null. A ListModObserver stays attached to
 * the current lifecycle owner while the screen is composed.
 */
package zenrera.letsplay.app.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import zenrera.letsplay.app.MainActivity
import zenrera.letsplay.app.R
import storage.AppStorage
import com.google.gson.Gson
import components.ScreenFooter
import components.ScreenBackground
import app.ui.screens.ScreenHeader
import app.model.AppData
import androidx.compose.foundation.layout.statusBarsPadding

@Composable
fun ShowListMod(activity: MainActivity) {
    ScreenBackground()

    val gridModifier = Modifier
        .fillMaxWidth()
        .statusBarsPadding()

    val verticalArrangement = Arrangement.spacedBy(20.dp)
    val horizontalArrangement = Arrangement.spacedBy(20.dp)

    val itemList: @Composable LazyGridItemScope.(Int) -> Unit = { index ->
        ListCellItemLambda(activity).Content(this, index)
    }

    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        ScreenHeader(activity, stringResource(R.string.mods))

        // With 60 dp of side padding and a 20 dp gap, a grid 360 dp wide leaves 110 dp per column,
        // and the cell's aspect ratio makes each cell 230 dp tall.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = gridModifier,
            contentPadding = PaddingValues(horizontal = 60.dp, vertical = 20.dp),
            verticalArrangement = verticalArrangement,
            horizontalArrangement = horizontalArrangement
        ) {
            // Load the mod data stored in preferences on first use
            if (AppStorage.appData == null) {
                val prefs = activity.getSharedPreferences("", 0)
                // DATA must already hold AppData JSON, because the mod count below dereferences
                // the parsed result with !!.
                val json =
                    prefs.getString("DATA", "")
                val gson = Gson()
                // Stored in AppStorage, so later compositions skip the read and the parse.
                AppStorage.appData = gson.fromJson(json, AppData::class.java)
            }

            val data = AppStorage.appData

            // Cells receive only their position, from 0 to mods.size - 1, not the mod itself.
            items(count = data!!.mods.size, itemContent = itemList)
        }

        ScreenFooter(activity)
    }

    val lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current

    // Keyed on the owner: if the owner changes, the old observer is removed and a fresh one is
    // attached.
    DisposableEffect(lifecycleOwner) {
        val observer = ListModObserver(activity)
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
