/*
 * Draws the second main screen: a background, then a column with a scrolling list of four
 * activity-driven items above a footer. It also keeps a lifecycle observer attached only while the
 * screen is in composition.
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
import components.ScreenFooter
import components.ScreenBackground

@Composable
fun SecondMainScreen(mainActivity: MainActivity) {
    ScreenBackground()
    Column(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        // The weight leaves the footer below the list its space.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The header's result is called with this, the LazyItemScope, while the next two
            // results are called with no argument.
            item { SecondaryItemHeader(mainActivity)(this) }
            item { AboutButtonItem(mainActivity)() }
            item { AboutGameButtonItem(mainActivity)() }
            // Here the result is itself the item content, so it must already be a LazyItemScope
            // lambda.
            item(content = SecondButtonItem(mainActivity))
        }

        ScreenFooter(mainActivity)
    }

    val owner = LocalLifecycleOwner.current
    // Observe the lifecycle while this screen is shown
    DisposableEffect(owner) {
        val observer = SecondMainObserver(mainActivity)
        owner.lifecycle.addObserver(observer)
        onDispose {
            owner.lifecycle.removeObserver(observer)
        }
    }
}
