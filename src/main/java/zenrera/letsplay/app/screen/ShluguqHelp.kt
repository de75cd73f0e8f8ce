/*
 * Builds the help screen with the same layout as the about screen: a background, then a scrolling
 * list with the help text, two HelpScreenItems lambdas and the navigation button items, then the
 * footer. A HelpObserver is tied to the lifecycle while the screen is composed.
 */
package zenrera.letsplay.app.screen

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
import components.ScreenBackground
import components.ScreenFooter
import zenrera.letsplay.app.MainActivity

/**
 * Help screen: its header, then the buttons to the wallpapers, the news, the more screen and the
 * second main screen.
 */
@Composable
fun ShluguqHelp(activity: MainActivity) {
    ScreenBackground()
    Column(Modifier.fillMaxSize()) {
        LazyColumn(
            Modifier.fillMaxWidth().statusBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Factories such as HelpTextLambda return extension lambdas on LazyItemScope, so each
            // one is invoked with this item's scope as its receiver.
            item { HelpTextLambda(activity)(this) }
            item { HelpScreenItems.contentLambda(this) }
            item { HelpScreenItems.settingsLambda(this) }
            item { WallpapersButtonItem(activity)(this) }
            item { HomeSettingsItemLambda(activity)(this) }
            // MainButtonItem's result is passed directly as the item content, so it has the
            // LazyItemScope lambda type.
            item(content = MainButtonItem(activity))
            // This result is called without a receiver, unlike the other factories in this list.
            item { SecondMainButtonItem(activity)() }
        }
        ScreenFooter(activity)
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // This is the same keyed registration as on the about screen: a fresh HelpObserver for each
    // lifecycle owner, handed to the disposable together with that owner.
    DisposableEffect(lifecycleOwner) {
        val observer = HelpObserver(activity)
        lifecycleOwner.lifecycle.addObserver(observer)
        LifecycleObserverDisposable(lifecycleOwner, observer)
    }
}
