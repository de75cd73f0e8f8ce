/*
 * Builds the screen that lists other games. It draws a shared background, then a column holding a
 * scrolling list (a header item plus one item per game in DataRepository) and a footer. It also
 * registers AnotherGamesObserver on the current lifecycle for as long as the screen is composed.
 * showGameCard renders one game as a title, an asset image and a description, with text chosen by
 * the app language.
 */
package zenrera.letsplay.app.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import zenrera.letsplay.app.MainActivity
import components.ScreenFooter
import components.ScreenBackground
import images.AssetImage
import app.model.Games
import repository.DataRepository
import theme.scaledSp
import theme.appFontFamily
import utils.getLanguage

@Composable
fun showAnotherGames(activity: MainActivity) {
    ScreenBackground()

    Column(Modifier.fillMaxSize()) {
        LazyColumn(
            Modifier.fillMaxWidth().statusBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The header is the first list item, so it scrolls away together with the games.
            item { HeaderTextItemLambda(activity).Content(this) }

            // The count is read when the list content is built, and each index 0 until count goes
            // to GameListItemLambda; an empty list of games leaves only the header.
            val count = DataRepository.getInstance(activity).games.size
            items(count) { index ->
                GameListItemLambda(activity).Content(this, index)
            }
        }
        ScreenFooter(activity)
    }

    val owner = LocalLifecycleOwner.current
    // Keyed on the owner: if the owner changes, the old observer is removed through
    // LifecycleCleanup.dispose before a new one is added, so two observers are never attached at
    // once.
    DisposableEffect(owner) {
        val lifecycleObserver = AnotherGamesObserver(activity)
        owner.lifecycle.addObserver(lifecycleObserver)

        LifecycleCleanup(owner, lifecycleObserver)
    }
}

@Composable
fun showGameCard(activity: MainActivity, game: Games) {
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 0.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only the exact value "ru" selects the Russian fields; any other language falls back to
        // the default title and text.
        val title = if (getLanguage(activity) == "ru") game.titleRu else game.title
        Text(
            title,
            Modifier.fillMaxWidth(),
            color = Color(0xFFFFFFFF),
            fontSize = scaledSp(25),
            fontFamily = appFontFamily,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.fillMaxWidth().height(5.dp))
        // game.img is a file name relative to the appdata folder inside the APK assets.
        AssetImage(
            "file:///android_asset/appdata/" + game.img,
            Modifier.fillMaxWidth().aspectRatio(2.2857144f).clip(RoundedCornerShape(10))
        )
        Spacer(Modifier.fillMaxWidth().height(5.dp))
        val description = if (getLanguage(activity) == "ru") game.textRu else game.text
        Text(
            description,
            Modifier.fillMaxWidth(),
            color = Color(0xFFFFFFFF),
            fontSize = scaledSp(15),
            fontFamily = appFontFamily,
            textAlign = TextAlign.Start
        )
        // The 40dp trailing spacer separates this card from the next one in the list.
        Spacer(Modifier.fillMaxWidth().height(40.dp))
    }
}
