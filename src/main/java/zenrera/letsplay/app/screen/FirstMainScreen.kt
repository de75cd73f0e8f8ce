/*
 * Lays out the first main screen over its background: a scrolling column of title, about, settings
 * body and description items with spacers, then the footer below it. While composed, it attaches
 * an observer to the current lifecycle and removes it when the effect leaves.
 */
package zenrera.letsplay.app.screen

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
import components.ScreenBackground
import components.ScreenFooter
import androidx.compose.foundation.layout.statusBarsPadding

@Composable
fun FirstMainScreen(mainActivity: MainActivity) {
    ScreenBackground()
    Column(modifier = Modifier.fillMaxSize()) {
        LazyColumn(
            modifier = Modifier.fillMaxWidth().statusBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // TitleItem and AboutGameItemContent give back content that is invoked on the item
            // scope, hence the call with this.
            item { TitleItem(mainActivity)(this) }
            item { AboutGameItemContent(mainActivity)(this) }
            item { SettingsComposables.bodyLambda(this) }
            item { SettingsComposables.smallSpacerLambda(this) }
            item { SettingsComposables.descriptionLambda(this) }
            item { SettingsComposables.largeSpacerLambda(this) }
        }
        ScreenFooter(mainActivity)
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so a new owner disposes the old observer and attaches a fresh
    // one.
    DisposableEffect(lifecycleOwner) {
        val observer = FirstMainObserver(mainActivity)
        lifecycleOwner.lifecycle.addObserver(observer)
        // The returned result detaches the observer when the effect is disposed
        ObserverRemovalDisposable(lifecycleOwner, observer)
    }
}
