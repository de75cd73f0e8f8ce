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
import components.BannerAd
import components.ScreenBackground
import images.AssetImage
import model.Game
import repository.GamesRepository
import util.adaptiveTextSize
import util.appFontFamily
import util.language

@Composable
fun showAnotherGames(activity: MainActivity) {
    ScreenBackground()

    Column(Modifier.fillMaxSize()) {
        LazyColumn(
            Modifier.fillMaxWidth().statusBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            item { AnotherGamesHeader(activity) }

            // The count is read while the list is built; each item receives only its index into
            // the repository's games list.
            val count = GamesRepository.getInstance(activity).games.size
            items(count) { index ->
                GamesListContent(activity, index)
            }
        }
        BannerAd(activity)
    }

    val owner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner; LifecycleCleanup removes the observer when the effect leaves
    // or the owner changes.
    DisposableEffect(owner) {
        val lifecycleObserver = AnotherGamesObserver(activity)
        owner.lifecycle.addObserver(lifecycleObserver)

        LifecycleCleanup(owner, lifecycleObserver)
    }
}

/**
 * Draws one game with a title, an asset image and a description, followed by 40dp of trailing
 * space that separates the cards.
 */
@Composable
fun showGameCard(activity: MainActivity, game: Game) {
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 0.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only the "ru" language selects the Ru fields; every other language falls back to the
        // default title.
        val title = if (language(activity) == "ru") game.titleRu else game.title
        Text(
            title,
            Modifier.fillMaxWidth(),
            color = Color(0xFFFFFFFF),
            fontSize = adaptiveTextSize(25),
            fontFamily = appFontFamily,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.fillMaxWidth().height(5.dp))
        // game.image is a file name relative to the appdata folder inside the APK assets.
        AssetImage(
            "file:///android_asset/appdata/" + game.image,
            Modifier.fillMaxWidth().aspectRatio(2.2857144f).clip(RoundedCornerShape(10))
        )
        Spacer(Modifier.fillMaxWidth().height(5.dp))
        // This uses the same language rule as the title, so the title and description always
        // match.
        val description = if (language(activity) == "ru") game.descriptionRu else game.description
        Text(
            description,
            Modifier.fillMaxWidth(),
            color = Color(0xFFFFFFFF),
            fontSize = adaptiveTextSize(15),
            fontFamily = appFontFamily,
            textAlign = TextAlign.Start
        )
        Spacer(Modifier.fillMaxWidth().height(40.dp))
    }
}
