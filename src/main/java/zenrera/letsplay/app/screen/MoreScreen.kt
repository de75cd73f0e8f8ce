/*
 * Builds the "more" screen: a scrolling list of entries from DataRepository under a header, a
 * footer below the list, and a lifecycle observer held for as long as the screen is composed. Each
 * entry shows a localized name, an asset image and a localized description, plus a button that
 * copies that description to the clipboard. Localization uses only two variants: the Ru fields
 * when getLanguage returns "ru", otherwise the default fields.
 */
package zenrera.letsplay.app.screen

import androidx.compose.foundation.layout.statusBarsPadding
import components.AppButton
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import zenrera.letsplay.app.MainActivity
import zenrera.letsplay.app.R
import components.ScreenBackground
import components.ScreenFooter
import app.ui.screens.ScreenHeader
import images.AssetImage
import app.model.More
import repository.DataRepository
import theme.appFontFamily
import utils.getLanguage
import theme.scaledSp

@Composable
fun ShowMoreScreen(activity: MainActivity) {
    ScreenBackground()
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxWidth().statusBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            item { ScreenHeader(activity, stringResource(R.string.more_header)) }
            // The repository is fetched again for the count and for each index, so the list
            // reflects the repository's items at composition time.
            items(DataRepository.getInstance(activity).items.size) { index ->
                ShowMoreItem(activity, DataRepository.getInstance(activity).items[index])
            }
        }
        // The footer is a sibling of the LazyColumn, not an item, so it does not scroll with the
        // entries.
        ScreenFooter(activity)
    }
    val lifecycleOwner  = LocalLifecycleOwner.current
    // The same add-on-enter, remove-on-dispose pattern as the load screen, using MoreObserver.
    DisposableEffect(lifecycleOwner) {
        val observerGot = MoreObserver(activity)
        lifecycleOwner.lifecycle.addObserver(observerGot)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observerGot)
        }
    }
}

@Composable
fun ShowMoreItem(activity: MainActivity, itemData: More) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        //Item header
        Text(
            text = (if (getLanguage(activity).equals("ru")) itemData.nameRu else itemData.name),
            modifier = Modifier.fillMaxWidth(),
            color = Color(0xFFFFFFFF),
            fontSize = scaledSp(25),
            fontFamily = appFontFamily,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.fillMaxWidth().height(5.dp))
        //Item image
        AssetImage(
            "file:///android_asset/appdata/${itemData.img}",
            Modifier.fillMaxWidth()
                .aspectRatio(2.2857142857f)
                .clip(RoundedCornerShape(10))
        )
        Spacer(Modifier.fillMaxWidth().height(5.dp))
        //Item text
        Text(
            text = (if (getLanguage(activity).equals("ru")) itemData.descriptionRu else itemData.description),
            modifier = Modifier.fillMaxWidth(),
            color = Color(0xFFFFFFFF),
            fontSize = scaledSp(15),
            fontFamily = appFontFamily,
            textAlign = TextAlign.Start
        )
        Spacer(Modifier.fillMaxWidth().height(5.dp))
        //Copy button
        AppButton(
            stringResource(R.string.more_copy_button),
            {
                // The copied text uses the same language rule as the description shown above, so
                // the user gets exactly what they read.
                val clipboard = activity.getSystemService(Activity.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText("ClipboardText", if (getLanguage(activity).equals("ru")) itemData.descriptionRu else itemData.description)
                // Setting the primary clip replaces whatever the clipboard held before.
                clipboard.setPrimaryClip(clipData)
            })
        // The larger bottom gap separates one entry from the next.
        Spacer(Modifier.fillMaxWidth().height(40.dp))
    }
}
