/*
 * Builds the finish screen: a background, then a full-size column with a horizontally centered
 * lazy list of spacers, three titles, a rate button and an exit button, and ModListItem with index
 * 0 below the list. While the screen is composed, a FinishObserver is attached to the current
 * lifecycle owner. FinishObserverDisposable removes it again when the effect is disposed.
 */
package zenrera.letsplay.app.screen

import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import zenrera.letsplay.app.MainActivity
import zenrera.letsplay.app.screen.FirstScreenItems.spacerItem40
import zenrera.letsplay.app.screen.FirstScreenItems.titleItem1
import zenrera.letsplay.app.screen.FirstScreenItems.titleItem2
import zenrera.letsplay.app.screen.FirstScreenItems.spacerItem15
import zenrera.letsplay.app.screen.FirstScreenItems.spacerItem33
import zenrera.letsplay.app.screen.FirstScreenItems.titleItem3
import zenrera.letsplay.app.screen.FirstScreenItems.spacerItem17
import zenrera.letsplay.app.screen.FirstScreenItems.spacerItem20
import app.ui.screens.ModListItem
import components.ScreenBackground

@Composable
fun FinishScreen(mainActivity: MainActivity) {
    ScreenBackground()
    Column(modifier = Modifier.fillMaxSize()) {
        // statusBarsPadding keeps the first list item out from under the status bar.
        LazyColumn(
            modifier = Modifier.fillMaxWidth().statusBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            item { spacerItem40() }
            item { titleItem1() }
            item { titleItem2() }
            item { spacerItem15() }
            item { RateAppButtonItem(mainActivity) }
            item { spacerItem33() }
            item { titleItem3() }
            item { spacerItem17() }
            item(content = ExitButtonItem(mainActivity))
            item { spacerItem20() }
        }
        // Sits after the LazyColumn inside the Column, so it is not one of the scrolling list
        // items.
        ModListItem(mainActivity, 0)
    }

    val lifecycleOwner = LocalLifecycleOwner.current

    // The observer stays registered while this screen is in the composition.
    DisposableEffect(lifecycleOwner) {
        // Because the effect is keyed on lifecycleOwner, a change of owner disposes the old
        // observer and registers a fresh FinishObserver on the new owner.
        val lifecycleObserver = FinishObserver(mainActivity)
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        FinishObserverDisposable(lifecycleOwner, lifecycleObserver)
    }
}
