/*
 * Builds the info screen as a background, then a column holding a scrolling list and a footer, and
 * provides the card composable for one Info entry. The list has one header item, then one item per
 * entry that DataRepository returns for the activity. Each entry item comes from
 * InfoItemContent(mainActivity), called with the item scope and the index. While the screen is in
 * composition, an observer is registered on the current lifecycle owner.
 */
package zenrera.letsplay.app.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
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
import components.ScreenBackground
import components.ScreenFooter
import repository.DataRepository
import androidx.compose.foundation.layout.statusBarsPadding
import images.AssetImage
import app.model.Info
import theme.appFontFamily
import theme.scaledSp
import utils.getLanguage

@Composable
fun InfoScreen(mainActivity: MainActivity) {
    ScreenBackground()
    Column(modifier = Modifier.fillMaxSize()) {
        LazyColumn(
            modifier = Modifier.fillMaxWidth().statusBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            item(content = InfoHeaderItem(mainActivity))
            // The count is read from getItems().size when the list content is built, so an empty
            // repository leaves only the header.
            items(DataRepository.getInstance(mainActivity).getItems().size) { index -> InfoItemContent(mainActivity)(this, index) }
        }
        ScreenFooter(mainActivity)
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on lifecycleOwner, so a new owner disposes this effect and registers a fresh observer
    // on the new lifecycle.
    DisposableEffect(lifecycleOwner) {
        val observer = MoreRobloxInfoObserver(mainActivity)
        lifecycleOwner.lifecycle.addObserver(observer)
        // The returned result detaches the observer when the effect is disposed
        InfoObserverDisposable(lifecycleOwner, observer)
    }
}

@Composable
fun ScreenInfoCard(activity: MainActivity, item: Info) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (item.img.length > 0) {
            AssetImage(
                "file:///android_asset/appdata/" + item.img,
                Modifier.fillMaxWidth().aspectRatio(2.2857144f).clip(RoundedCornerShape(10))
            )
            Spacer(Modifier.fillMaxWidth().height(5.dp))
        }
        // Only "ru" selects textRu, and every other language value falls back to text.
        val title = if (getLanguage(activity) == "ru") item.textRu else item.text
        Text(
            title,
            Modifier.fillMaxWidth(),
            color = Color(0xFFFFFFFF),
            fontSize = scaledSp(15),
            fontFamily = appFontFamily,
            textAlign = TextAlign.Start
        )
        // The 40dp gap separates this card from the next one in the list.
        Spacer(Modifier.fillMaxWidth().height(40.dp))
    }
}
