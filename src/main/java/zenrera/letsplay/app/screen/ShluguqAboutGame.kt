/*
 * Builds the about-game screen. It draws the background, then a Column whose scrolling list holds
 * the header, a fixed run of SecondScreenItems spacers and titles, and the about text, with
 * ScreenFooter after the list. While the screen stays in composition, an AboutGameObserver is
 * registered on the current lifecycle. The disposable that the effect returns receives that owner
 * and observer.
 */
package zenrera.letsplay.app.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.screens.ScreenHeader
import components.ScreenBackground
import components.ScreenFooter
import repository.DataRepository
import theme.appFontFamily
import theme.scaledSp
import utils.getLanguage
import zenrera.letsplay.app.MainActivity
import zenrera.letsplay.app.R

/**
 * About-game screen: the titles of SecondScreenItems, then the backend's about text in the
 * device's language.
 */
@Composable
fun ShluguqAboutGame(activity: MainActivity) {
    ScreenBackground()
    Column(Modifier.fillMaxSize()) {
        // The items appear on screen in the order they are added here. The list takes the full
        // width and keeps clear of the status bar.
        LazyColumn(
            Modifier.fillMaxWidth().statusBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The header title comes from the content_text string resource, not from the
            // repository data.
            item { ScreenHeader(activity, stringResource(R.string.content_text)) }
            // Each of these items passes a prebuilt SecondScreenItems lambda directly as the item
            // content, so no scope wrapper is needed.
            item(content = SecondScreenItems.spacerItem21)
            item(content = SecondScreenItems.titleItem4)
            item(content = SecondScreenItems.spacerItem14)
            item(content = SecondScreenItems.redTitleItem)
            item(content = SecondScreenItems.spacerItem8)
            item(content = SecondScreenItems.titleItem5)
            item(content = SecondScreenItems.spacerItem20Two)
            item {
                // The data is read inside the lazy item, so it is fetched when this item is
                // composed, that is, when it scrolls into view.
                val data = DataRepository.getInstance(activity).data
                // Only the exact value "ru" selects aboutRu; every other value that getLanguage
                // returns shows about.
                Text(
                    if (getLanguage(activity) == "ru") data.aboutRu else data.about,
                    Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                    color = Color.White,
                    fontSize = scaledSp(15),
                    fontFamily = appFontFamily
                )
            }
        }
        ScreenFooter(activity)
    }

    // The effect is keyed on the lifecycle owner. A new owner disposes the old registration and
    // adds a fresh AboutGameObserver.
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        val observer = AboutGameObserver(activity)
        lifecycleOwner.lifecycle.addObserver(observer)
        // This is the effect's dispose result, built from the same owner and observer that were
        // registered just above.
        LifecycleObserverDisposable(lifecycleOwner, observer)
    }
}
