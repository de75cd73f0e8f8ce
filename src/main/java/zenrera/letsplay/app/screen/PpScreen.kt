/*
 * Builds a static scrolling screen that mixes fixed items from ScreenItems with button items bound
 * to the activity, with no footer. A PpObserver follows the composition's lifecycle: it is added
 * when the effect starts and removed on dispose.
 */
package zenrera.letsplay.app.screen

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import components.ScreenBackground
import zenrera.letsplay.app.MainActivity

@Composable
fun PpScreen(activity: MainActivity) {
    ScreenBackground()
    Column(Modifier.fillMaxSize()) {
        LazyColumn(
            Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            item(content = ScreenItems.versionItem)
            item(content = ScreenItems.settingsItem)
            item(content = ScreenItems.spacerItem)
            item(content = ScreenItems.dividerItem)
            item(content = ScreenItems.versionTextItem)
            item(content = ScreenItems.aboutItem)
            item(content = ScreenItems.licenseTextItem)
            // Builders that need the activity create their content during composition, while the
            // fixed items are shared values reused on every composition.
            item(content = VipButtonItem(activity))
            item(content = ScreenItems.privacyItem)
            item { PolicyButtonItem(activity)(this) }
            item(content = ScreenItems.helpItem)
            item { PrivacyButtonLambda(activity)(this) }
            item(content = ScreenItems.feedbackItem)
        }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keying on lifecycleOwner means a change of owner removes the observer from the old lifecycle
    // before a new observer is registered on the current one.
    DisposableEffect(lifecycleOwner) {
        val observer = PpObserver(activity)
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
